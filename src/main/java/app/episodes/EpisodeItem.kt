/*
 * Renders one podcast episode as a fixed-width rounded card tinted with the episode's two colors,
 * holding cover art, podcast name, a two-line title and a playback-state indicator. The card and
 * the indicator both report taps through one OnEpisodeClickedCallback, which receives the episode
 * and the caller's heading string unchanged. The episode's primary color is used both in the
 * gradient and as the fallback fill while the cover image loads or when it fails.
 */
package app.episodes

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.util.getColor
import app.util.gradientBackground
import app.common.ui.MediaPlaybackStateIndicator
import com.prilano.seekr.model.PodcastEpisode
import com.prilano.seekr.model.StatefulOnDemandMedia
import coil.compose.AsyncImage
import preview.PreviewData
import coil.request.ImageRequest

/**
 * Represents a single podcast episode item
 * @param statefulOnDemandMedia episode that is rendered, with its playback state
 */
@Composable
fun EpisodeItem(
    statefulOnDemandMedia: StatefulOnDemandMedia,
    onEpisodeClicked: OnEpisodeClickedCallback,
    heading: String,
    modifier: Modifier = Modifier
) {
    // The cast throws ClassCastException if the wrapped media is not a PodcastEpisode, so callers
    // must only pass episode media here.
    val episode: PodcastEpisode = statefulOnDemandMedia.media as PodcastEpisode
    val episodeBackgroundColor = getColor(episode.primaryColor)
    // One drawable serves as both placeholder and error image, so the cover area shows a solid
    // primary-color block while loading and after a failed load.
    val errorDrawable = ColorDrawable(episodeBackgroundColor.toArgb())
    // Modifier order matters: clipping before the gradient rounds the painted background, and
    // padding before clickable keeps the 14dp border out of the tap area; 160dp width minus 2 ×
    // 14dp padding leaves 132dp, matching the image size.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .gradientBackground(
                listOf(
                    getColor(episode.primaryColor),
                    getColor(episode.secondaryColor)
                )
            )
            .width(160.dp)
            .padding(14.dp)
            .clickable { onEpisodeClicked(episode, heading) }
    ) {
        AsyncImage(
            modifier = Modifier
                .size(132.dp)
                .clip(RoundedCornerShape(10.dp)),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            model = ImageRequest.Builder(LocalContext.current)
                .data(episode.image.large)
                .diskCacheKey(null)
                .placeholder(errorDrawable)
                .error(errorDrawable)
                .build()
        )
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = episode.podcastName,
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodySmall,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Setting minLines and maxLines both to 2 fixes the title block at two lines, so cards
        // with short and long titles keep equal heights.
        Text(
            modifier = Modifier.padding(vertical = 8.dp),
            text = episode.name,
            overflow = TextOverflow.Ellipsis,
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.headlineSmall,
            minLines = 2,
            maxLines = 2
        )
        // Tapping the indicator fires the same callback with the same arguments as tapping the
        // card.
        MediaPlaybackStateIndicator(
            statefulOnDemandMedia.playbackState,
            onPlaybackClick = { onEpisodeClicked(episode, heading) }
        )
    }
}

/**
 * Receives the clicked episode and the heading string given to EpisodeItem.
 */
typealias OnEpisodeClickedCallback = (PodcastEpisode, String) -> Unit

@Composable
@Preview(showBackground = true)
private fun PreviewEpisodeItem() {
    // Uses the first sample stateful episode from the preview data.
    val episode = PreviewData.statefulEpisodes().first() as StatefulOnDemandMedia
    // A no-op callback, since the preview only renders.
    EpisodeItem(episode, { _, _ -> }, "title")
}
