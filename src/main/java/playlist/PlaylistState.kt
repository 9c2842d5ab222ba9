package playlist

import com.prilano.seekr.model.Playlist
import section.SectionState

/** Loaded state of a section showing one playlist under a title. */
data class PlaylistState(
    val title: String,
    val playlist: Playlist,
) : SectionState.LoadedState
