/*
 * Draws one playlist row: the name and the length in whole minutes in a weighted column, and an
 * icon button at the end. The row and the button call separate callbacks. The icon comes from the
 * item's playback state.
 */
package playlist.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.StatefulOnDemandMedia
import resources.Drawables

/**
 * One row of a playlist: the item's name and length; the row and its button both start it, a
 * playing item shows the pause icon.
 */
@Composable
fun PlaylistItem(
    playlistItem: StatefulOnDemandMedia,
    onClick: () -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val media = playlistItem.media
    // clickable comes before padding, so the padded edges of the row also respond to taps.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) leaves the icon button its own width, so long names wrap to two lines and
        // then end in an ellipsis.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(media.name, style = MaterialTheme.typography.titleSmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
            // Integer division truncates: 1,799 s shows as 29 min, and anything under 60 s shows
            // as 0 min.
            Text("${media.durationInSec / 60} min", style = MaterialTheme.typography.bodySmall)
        }
        IconButton(onClick = onButtonClick) {
            // Only Playing shows the pause icon. Paused, Buffering, NotStarted and Completed all
            // show the play icon.
            val playing = playlistItem.playbackState is OnDemandPlaybackState.Playing
            Icon(painterResource(if (playing) Drawables.pauseIcon else Drawables.playIcon), contentDescription = media.name)
        }
    }
}
