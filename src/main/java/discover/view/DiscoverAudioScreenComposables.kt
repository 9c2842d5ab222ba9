/*
 * Holds a composable that renders the audio screen over the whole playlists list, with fixed title
 * and subtitle and an action handler that does nothing.
 */
package discover.view

import androidx.compose.runtime.Composable

object DiscoverAudioScreenComposables {
    val audioScreenLambda: @Composable () -> Unit =
            @Composable
            {
                DiscoverAudioScreen(
                    title = "title",
                    subtitle = "subtitle",
                    playlistItems = playlists,
                    onAction = {}
                )
            }
    }
