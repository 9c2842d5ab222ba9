/*
 * Shows one station's row in a genre list along with its live playback state. The composable
 * subscribes to the view model's per-station state flow and passes the latest value, the station's
 * list position and the action callback to NowPlayingSongItemRow. A preview renders that row with
 * a fixed play state.
 */
package ui.radio.genre

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.prilano.seekr.model.LivePlaybackState
import com.prilano.seekr.model.PlaybackButtonState
import com.prilano.seekr.model.Station
import app.radio.view.stations
import com.prilano.seekr.module.radio.genre.RadioStationGenreViewModel
import app.ui.action.ActionCallback
import theme2.SeekrTheme

@Composable
fun NowPlayingSongItem(onAction: ActionCallback, station: Station, stations: List<Station>, modifier: Modifier = Modifier, model: RadioStationGenreViewModel = hiltViewModel()) {
    // Until the flow emits, the station reads as stopped, and collection pauses when the lifecycle drops
    // below STARTED.
    val playbackState = model.observeStation(station).collectAsStateWithLifecycle<Any>(initialValue =  LivePlaybackState.Stopped)

    // The position is the index of the first entry equal to the station, or -1 if it is absent,
    // and it is recomputed on every recomposition.
    NowPlayingSongItemRow(station,playbackState.value,stations.indexOf(station), stations,onAction, modifier)
}

@Preview(showBackground = true)
@Composable
private fun NowPlayingSongItemRowPreview() {
    SeekrTheme {
        NowPlayingSongItemRow(
            stations[0],
            PlaybackButtonState.Play,
            0,
            stations,
            {},
        )
    }
}
