package app.playlist

import com.prilano.seekr.model.Playlist
import section.SectionState

/** Loaded state of the playlists shown under a title and subtitle, as Discover shows them. */
data class HeaderedPlaylist(
    val title: String,
    val subtitle: String,
    val items: List<Playlist>,
) : SectionState.LoadedState {
    /**
     * Another name for items; both return the same list.
     */
    val playlists get() = items
}
