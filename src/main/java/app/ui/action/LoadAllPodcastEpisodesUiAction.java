/*
 * Stateless UI action exposed as INSTANCE; equals accepts every object of this class, not only
 * INSTANCE.
 */
package app.ui.action;

public final class LoadAllPodcastEpisodesUiAction implements UiAction {
    public static final LoadAllPodcastEpisodesUiAction INSTANCE = new LoadAllPodcastEpisodesUiAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof LoadAllPodcastEpisodesUiAction;
    }

    @Override
    public int hashCode() {
        // A constant hash, consistent with every instance being equal.
        return 85311635;
    }

    @Override
    public String toString() {
        return "LoadAllPodcastEpisodesUiAction";
    }
}
