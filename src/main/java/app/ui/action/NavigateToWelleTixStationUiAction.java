/*
 * Stateless UI action exposed as INSTANCE; equals treats every object of this class as the same
 * action.
 */
package app.ui.action;

public final class NavigateToWelleTixStationUiAction implements UiAction {
    public static final NavigateToWelleTixStationUiAction INSTANCE = new NavigateToWelleTixStationUiAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof NavigateToWelleTixStationUiAction;
    }

    @Override
    public int hashCode() {
        // A constant, so all instances hash alike, as equals requires.
        return -1098434782;
    }

    @Override
    public String toString() {
        return "NavigateToWelleTixStationUiAction";
    }
}
