/*
 * Shows the live station list section, filled to the available space below a 10 dp top gap.
 */
package mediaplayer.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prilano.seekr.model.PlayableMedia
import com.prilano.seekr.model.Station
import mediaplayer.LivePlayerStationListSection

@Composable
fun LiveStationListItem(media: PlayableMedia) {
    // Media that is not a Station, or a Station with id 0, renders nothing.
    if (media is Station && media.id != 0) {
        LivePlayerStationListSection(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 10.dp)
        )
    }
}
