/*
 * Draws one station row in a list: square artwork, three single-line texts and a trailing control
 * that reflects the station's live playback state. The image and the first two texts prefer
 * details of the current song from station.nowPlaying and fall back to station fields when any
 * link in that chain is null. Both the row click and the trailing button turn the playback state
 * into an action for onAction: either PlayStationAction with the station, or LiveStationsAction
 * with the row's index and the full station list. Because the state parameter is typed Any, each
 * branch matches it by equality against LivePlaybackState values.
 */
package ui.radio.genre

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.prilano.seekr.model.LivePlaybackState
import com.prilano.seekr.model.Station

import coil.compose.AsyncImage
import coil.request.ImageRequest

import app.ui.action.LiveStationsAction
import app.ui.action.PlayStationAction

import resources.Drawables

import theme2.SeekrTheme

import ui.button.TimedResetIconButton

@Composable
fun NowPlayingSongItemRow(
    station: Station,
    stationPlaybackState: Any,
    index: Int,
    stations: List<Station>,
    onAction: (Any) -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(10.dp)
    val placeholderImage = Drawables.stationPlaceholder

    // Prefer the current song's artwork, falling back to the station image
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .apply {
            data(
                station.nowPlaying?.nowPlayingSong?.image?.thumbnail ?: station.image.thumbnail
            )
            // Coil shows this one drawable while loading, when loading fails and when the data
            // resolved above is null, so the image slot is never left empty.
            placeholder(placeholderImage)
            error(placeholderImage)
            fallback(placeholderImage)
        }.build()

    // The clickable comes before the padding, so the tap area covers the full width, including the
    // 20dp side padding; the trailing button handles its own taps separately.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { handleItemClick(stationPlaybackState, onAction, station, index, stations) }
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = Modifier
                .size(100.dp)
                .padding(vertical = 10.dp)
                .clip(shape = shape)
                .aspectRatio(ratio = 1f),
            contentScale = ContentScale.Crop,
        )

        // The weight gives this column whatever width the 100dp image and the trailing box leave
        // over.
        Column(
            modifier = Modifier
                .weight(weight = 1f)
                .padding(start = 10.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // With no current song, the station name appears here and again on the third line.
            Text(
                text = station.nowPlaying?.nowPlayingSong?.title ?: station.name,
                color = MaterialTheme.colorScheme.onPrimary,
                maxLines = 1,
                style = MaterialTheme.typography.headlineMedium,
            )
            // Falls back to the station description, then to an empty string when both are null.
            Text(
                text = station.nowPlaying?.nowPlayingSong?.artist ?: station.description ?: "",
                color = MaterialTheme.colorScheme.onPrimary,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                text = station.name,
                color = MaterialTheme.colorScheme.onPrimary,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center
        ) {
            // While buffering, only a spinner is shown, so there is no button to tap.
            if (stationPlaybackState == LivePlaybackState.Buffering) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(10.dp)
                        .size(30.dp),
                    color = MaterialTheme.colorScheme.onPrimary
                )
            } else if (stationPlaybackState == LivePlaybackState.Playing) {
                // Tapping the playing icon sends PlayStationAction for this station.
                TimedResetIconButton(
                    icon = Drawables.playingIcon,
                    onClick = { playStation(onAction, station) }
                )
            } else {
                // Every other state, including Stopped and any value matching none of these, shows
                // the idle icon, which sends LiveStationsAction.
                TimedResetIconButton(
                    icon = Drawables.idleIcon,
                    onClick = { stopPlayback(onAction, index, stations) }
                )
            }
        }
    }
}

/**
 * Maps a row tap to an action. Only Playing and Stopped send anything; Buffering or any other
 * value is ignored. The trailing button differs here: for a state matching neither value, the
 * button still sends LiveStationsAction while a row tap does nothing.
 */
fun handleItemClick(
    stationPlaybackState: Any,
    onAction: (Any) -> Unit,
    station: Station,
    index: Int,
    stations: List<Station>
) {
    // Playing sends the same action as the playing-state button.
    if (stationPlaybackState == LivePlaybackState.Playing) {
        onAction(PlayStationAction(station))
    } else if (stationPlaybackState == LivePlaybackState.Stopped) {
        // Stopped sends the same action as the idle button.
        onAction(LiveStationsAction(false, index, stations))
    }
}

@Preview(
    backgroundColor = 0x00000000,
    showBackground = true,
)
@Composable
private fun NowPlayingSongItemRowPreview() {
    SeekrTheme {
    }
}

/**
 * Used by the playing-state button; handleItemClick builds the same action inline.
 */
fun playStation(onAction: (Any) -> Unit, station: Station) {
    onAction(PlayStationAction(station))
}

/**
 * Used by the idle button, passing the row's index together with the whole list it indexes into.
 */
fun stopPlayback(onAction: (Any) -> Unit, index: Int, stations: List<Station>) {
    onAction(LiveStationsAction(false, index, stations))
}
