/*
 * Draws one episode row in a list: a 64 dp cropped thumbnail, then a column with the title, the
 * date and length text, and a playback indicator. The row and the indicator report taps through
 * two separate callbacks. Both callbacks receive the same PodcastEpisode, taken from the wrapped
 * media. The playback state is not read here; it is passed straight through to
 * MediaPlayerPlaybackStateIndicator from the StatefulOnDemandMedia.
 */
package module.podcasts.episode

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.ui.MediaPlaybackStateIndicator
import app.util.getFormattedDateDuration
import coil.compose.AsyncImage
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.PodcastEpisode
import com.prilano.seekr.model.StatefulOnDemandMedia
import module.podcasts.state.podcastEpisodes
import resources.Drawables

/**
 * One row of a podcast's episode list: artwork, title, date and length, and the playback state.
 */
@Composable
fun PodcastEpisodeItem(
    item: StatefulOnDemandMedia,
    onRootClick: (PodcastEpisode) -> Unit,
    onPlayButtonClicked: (PodcastEpisode) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The unchecked cast throws ClassCastException if item.media is not a PodcastEpisode, so
    // callers must pass only episode media.
    val episode = item.media as PodcastEpisode
    // clickable comes before padding, so the 20 by 15 dp padding is part of the touch area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onRootClick(episode) }
            .padding(horizontal = 20.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The thumbnail has no content description and is treated as decorative. The placeholder
        // drawable shows until the image loads, and Crop fills the 64 dp square, cutting off any
        // overflow.
        AsyncImage(
            model = episode.image.thumbnail,
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop,
            placeholder = painterResource(Drawables.placeholderImage),
        )
        // weight(1f) gives the text column all the width left after the 64 dp image and the 10 dp
        // gap, so long titles wrap instead of pushing the row wider.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Titles are cut to two lines with an ellipsis, so every row stays bounded in height.
            Text(
                text = episode.name,
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.titleSmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Text(
                text = getFormattedDateDuration(episode),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodySmall,
            )
            // The indicator's click goes to onPlayButtonClicked, not onRootClick, so playing an
            // episode and opening it stay separate actions.
            MediaPlaybackStateIndicator(
                playbackState = item.playbackState,
                onPlaybackClick = { onPlayButtonClicked(episode) },
            )
        }
    }
}

/** Sample episode rows for the previews, none started. */
fun getSampleMedia(): List<StatefulOnDemandMedia> =
    podcastEpisodes.map { StatefulOnDemandMedia(it, OnDemandPlaybackState.NotStarted(it.durationInSec)) }
