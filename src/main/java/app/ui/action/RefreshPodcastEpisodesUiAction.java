/*
 * Stateless UI action shared through INSTANCE; any object of this class equals any other.
 */
package app.ui.action;

public final class RefreshPodcastEpisodesUiAction implements UiAction {
    public static final RefreshPodcastEpisodesUiAction INSTANCE = new RefreshPodcastEpisodesUiAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof RefreshPodcastEpisodesUiAction;
    }

    @Override
    public int hashCode() {
        // A fixed value, keeping hashing consistent with the class-only equality.
        return 845314195;
    }

    @Override
    public String toString() {
        return "RefreshPodcastEpisodesUiAction";
    }
}
