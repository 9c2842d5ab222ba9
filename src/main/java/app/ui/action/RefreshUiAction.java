/*
 * Stateless UI action exposed as INSTANCE; equality depends only on the class.
 */
package app.ui.action;

public final class RefreshUiAction implements UiAction {
    public static final RefreshUiAction INSTANCE = new RefreshUiAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof RefreshUiAction;
    }

    @Override
    public int hashCode() {
        // A constant hash shared by all instances, which are all equal.
        return 743112701;
    }

    @Override
    public String toString() {
        return "RefreshUiAction";
    }
}
