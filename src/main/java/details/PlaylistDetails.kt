package details

import com.prilano.seekr.model.Playlist
import com.prilano.seekr.model.StatefulOnDemandMedia
import section.SectionState

/** A loaded playlist with each of its items' playback state. */
data class PlaylistDetails(
    val playlist: Playlist,
    val items: List<StatefulOnDemandMedia>,
) : SectionState.LoadedState
