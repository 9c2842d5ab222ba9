/*
 * UI action that holds a single shouldShowDialog flag; equality, hashing and the printed form
 * follow that flag only.
 */
package app.ui.action;

public final class NavigateToAllPodcastsUiAction implements UiAction {
    public final boolean shouldShowDialog;

    public NavigateToAllPodcastsUiAction(boolean shouldShowDialog) {
        this.shouldShowDialog = shouldShowDialog;
    }

    public final boolean getShouldShowDialog() {
        return this.shouldShowDialog;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NavigateToAllPodcastsUiAction)) return false;

        NavigateToAllPodcastsUiAction that = (NavigateToAllPodcastsUiAction) other;
        // Instances created with the same flag compare equal, so a new object can stand in for an
        // earlier one.
        return shouldShowDialog == that.shouldShowDialog;
    }

    @Override
    public int hashCode() {
        // Gives 1231 for true and 1237 for false, matching equals.
        return Boolean.hashCode(shouldShowDialog);
    }

    @Override
    public String toString() {
        return "NavigateToAllPodcastsUiAction(shouldShowDialog=" + shouldShowDialog + ")";
    }
}
