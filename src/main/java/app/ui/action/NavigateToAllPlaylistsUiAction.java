/*
 * Stateless UI action shared through INSTANCE; equals accepts any object of this class, not only
 * INSTANCE.
 */
package app.ui.action;

public final class NavigateToAllPlaylistsUiAction implements UiAction {
    public static final NavigateToAllPlaylistsUiAction INSTANCE = new NavigateToAllPlaylistsUiAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof NavigateToAllPlaylistsUiAction;
    }

    @Override
    public int hashCode() {
        // A constant, so every instance, all of them equal, shares one hash.
        return 1957888798;
    }

    @Override
    public String toString() {
        return "NavigateToAllPlaylistsUiAction";
    }
}
