/*
 * Pairs a genre with its playlist items as a loaded section state.
 */
package app.highlights2

import com.prilano.seekr.model.Genre
import com.prilano.seekr.model.StatefulOnDemandMedia as PlaylistItem
import section.SectionState

data class HighlightsPlaylistScreenState(
    val genre: Genre,
    val playlistItems: List<PlaylistItem>,
) : SectionState.LoadedState
