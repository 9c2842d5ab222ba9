/*
 * Stateless UI action exposed as INSTANCE; any other object of this class compares equal to it as
 * well.
 */
package app.ui.action;

public final class NavigateToFullMediaPlayerUiAction implements UiAction {
    public static final NavigateToFullMediaPlayerUiAction INSTANCE = new NavigateToFullMediaPlayerUiAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof NavigateToFullMediaPlayerUiAction;
    }

    @Override
    public int hashCode() {
        // A constant hash, consistent with all instances being equal.
        return 1869932684;
    }

    @Override
    public String toString() {
        return "NavigateToFullMediaPlayerUiAction";
    }
}
