package discover.view

import androidx.compose.runtime.Composable

/**
 * Holds a composable that renders one audio item with an action handler that does nothing.
 */
object DiscoverAudioItemComposables {
    val audioItemLambda: @Composable () -> Unit =
            @Composable
            {
                DiscoverAudioItem(
                    playlist = playlists.first(),
                    onAction = {}
                )
            }
}
