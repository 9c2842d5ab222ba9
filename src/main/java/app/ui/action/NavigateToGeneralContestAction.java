/*
 * Stateless UI action shared through INSTANCE; equality depends only on the class, so fresh
 * objects match it.
 */
package app.ui.action;

public final class NavigateToGeneralContestAction implements UiAction {
    public static final NavigateToGeneralContestAction INSTANCE = new NavigateToGeneralContestAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof NavigateToGeneralContestAction;
    }

    @Override
    public int hashCode() {
        // A fixed hash that keeps equal instances consistent.
        return -1538236106;
    }

    @Override
    public String toString() {
        return "NavigateToGeneralContestAction";
    }
}
