/*
 * Stateless UI action exposed as INSTANCE; separately constructed objects still compare equal to
 * it.
 */
package app.ui.action;

public final class NavigateToAllContestsUiAction implements UiAction {
    public static final NavigateToAllContestsUiAction INSTANCE = new NavigateToAllContestsUiAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof NavigateToAllContestsUiAction;
    }

    @Override
    public int hashCode() {
        // A constant hash that matches the class-only equality.
        return 868134230;
    }

    @Override
    public String toString() {
        return "NavigateToAllContestsUiAction";
    }
}
