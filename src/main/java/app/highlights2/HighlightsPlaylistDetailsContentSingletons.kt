/*
 * Holds lambdas built once as object properties, so callers get the same instance each time. They
 * are a blank spacer item for lazy lists and two previews of the playlist details content, one
 * filled from PlaylistItems and one with no items.
 */
package app.highlights2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import playlist.PlaylistItems
import repository.StationRepository

/** Shared composable lambdas used by the highlights playlist content and its previews. */
object HighlightsPlaylistDetailsContentSingletons {
    /**
     * Padding of 50.dp on every side gives the otherwise empty Spacer a 100.dp extent in both
     * directions.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.padding(50.dp))
    }

    val previewContent: @Composable () -> Unit = {
        HighlightsPlaylistDetailsContent(
            genre = StationRepository.stationsState().genres()[0],
            playlistItems = PlaylistItems.items(),
            onAction = { },
        )
    }

    val emptyPreviewContent: @Composable () -> Unit = {
        HighlightsPlaylistDetailsContent(
            genre = StationRepository.stationsState().genres()[0],
            playlistItems = emptyList(),
            onAction = {},
        )
    }
}
