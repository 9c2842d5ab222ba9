package ui.radio.genre

import androidx.compose.runtime.Composable
import app.radio.view.stations
import app.ui.action.UiAction

/**
 * Sample content showing a now-playing song row built from the sample stations.
 */
object NowPlayingRowContent {

    /**
     * Calling the object like a function lets it be used where a composable lambda is expected.
     */
    @Composable
    operator fun invoke() {
        // Assumes the sample stations list is not empty, since the first entry is read.
        NowPlayingSongItemRow(
            stations[0],
            ::noOperation,
            0,
            stations,
            ::ignoreClick
        )
    }
    private fun noOperation() {
        // The sample row has no click action
    }

    private fun ignoreClick(action: Any) {
        // The sample row has no click action
    }
}
