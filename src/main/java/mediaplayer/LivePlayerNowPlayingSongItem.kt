package mediaplayer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.action.UiAction
import app.radio.view.stations
import com.prilano.seekr.model.PlaybackButtonState
import com.prilano.seekr.model.Station
import com.prilano.seekr.module.mediaplayer.LivePlayerNowPlayingViewModel
import theme2.SeekrTheme
import ui.radio.genre.NowPlayingSongItemRow

/**
 * Displays the metadata of the current song playing on a radio stream
 * @param onAction - ui action handler
 * @param station - station whose current song is shown
 * @param stations - stations in the channel list
 * @param modifier - layout parameters for the component
 * @param model - provides the playback state of the station
 */
@Composable
fun LivePlayerNowPlayingSongItem(
    onAction: (UiAction) -> Unit,
    station: Station,
    stations: List<Station>,
    modifier: Modifier = Modifier,
    model: LivePlayerNowPlayingViewModel = hiltViewModel()
) {
    // Until the stream emits, the row is drawn as stopped, and collection pauses while the
    // lifecycle is below STARTED, so a hidden item doesn't keep collecting.
    val playbackState by model.getStationStream(station).collectAsStateWithLifecycle(
        PlaybackButtonState.Stop
    )

    // Found by equality in the list; if the station is not in it, the position is -1, which the
    // row receives unchanged.
    val position = stations.indexOf(station)

    // The whole list and the position go to the row along with the station, so it gets its place
    // in the channel list as well as the song.
    NowPlayingSongItemRow(station, playbackState, position, stations, { onAction(it as UiAction) }, modifier)
}

@Preview(showBackground = true)
@Composable
private fun LivePlayerNowPlayingSongItemPreview() {
    SeekrTheme {
        // The view model is left at its default, so the preview has to be able to obtain one
        // through Hilt.
        LivePlayerNowPlayingSongItem(
            {},
            stations[0],
            stations
        )
    }
}
