package ui.radio.genre

import androidx.compose.runtime.Composable

/**
 * Holds the sample now-playing row as one shared composable lambda.
 */
object NowPlayingSingletons {

    /**
     * Composable lambda that renders [NowPlayingRowContent].
     */
    val nowPlayingRowLambda: @Composable () -> Unit = {
        NowPlayingRowContent()
    }
}
