/*
 * Stateless UI action shared through INSTANCE; equality depends only on the class.
 */
package app.ui.action;

public final class NavigateBackUiAction implements UiAction {
    public static final NavigateBackUiAction INSTANCE = new NavigateBackUiAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof NavigateBackUiAction;
    }

    @Override
    public int hashCode() {
        // A fixed value, so equal instances always hash alike.
        return -340281110;
    }

    @Override
    public String toString() {
        return "NavigateBackUiAction";
    }
}
