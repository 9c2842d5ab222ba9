/*
 * Draws one podcast as a clickable tile and turns taps into UI actions for the caller. The tile is
 * a square, rounded, cropped cover image with a follow icon pinned to its top-end corner, and the
 * podcast name below it. Both the tile click and the icon's toggle callback forward an action
 * carrying the podcast id through onAction, so the handling lives with whoever supplies that
 * lambda.
 */
package app.podcast.ui

import app.ui.action.PositionAction
import app.ui.action.RowFocusEvent
import app.ui.action.UiAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.prilano.seekr.model.Podcast
import follow.FollowIcon
import resources.Drawables
import theme2.SeekrTheme

// Composable

@Composable
fun PodcastItem(
    onAction: (UiAction) -> Unit,
    podcast: Podcast,
    modifier: Modifier = Modifier,
) {
    // Padding is applied after clickable, so the padded margin is part of the tap target. One
    // placeholder drawable is used while the image loads, when the load fails and when the large
    // image data is null. aspectRatio(1f) keeps every cover square whatever the source size, and
    // the name is capped at two lines with an ellipsis.
    Column(
        modifier = modifier
            .clickable { onPodcastClicked(onAction, podcast) }
            .padding(horizontal = 8.dp)
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
        content = {
            val shape = RoundedCornerShape(10.dp)
            Box(
                contentAlignment = Alignment.TopStart,
                content = {
                    val context = LocalContext.current
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(podcast.image.large)
                            .placeholder(Drawables.podcastPlaceholder)
                            .error(Drawables.podcastPlaceholder)
                            .fallback(Drawables.podcastPlaceholder)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .aspectRatio(1.0f)
                            .clip(shape),
                        contentScale = ContentScale.Crop
                    )
                    val followIcon = if (podcast.isFollowing) Drawables.following else Drawables.notFollowing
                    FollowIcon(
                        podcast.id,
                        followIcon,
                        { onFollowToggled(onAction, podcast, it) },
                        podcast.isFollowing,
                        Modifier.align(Alignment.TopEnd)
                    )
                }
            )
            Text(
                text = podcast.name,
                modifier = Modifier.padding(vertical = 8.dp),
                style = MaterialTheme.typography.labelLarge,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                color = MaterialTheme.colorScheme.onPrimary
            )
        }
    )
}

// region Preview

@Preview(backgroundColor = 0, showBackground = true)
@Composable
private fun PodcastItemPreview() {
    // The item reads typography and colors from MaterialTheme, so the preview wraps it in
    // SeekrTheme to render with the app's styling.
    SeekrTheme {
        // Podcast.EMPTY and a no-op handler let the tile render in the preview without data, and
        // taps there do nothing.
        PodcastItem(
            onAction = {},
            podcast = Podcast.EMPTY
        )
    }
}

// endregion

// Action handling

private fun onPodcastClicked(onAction: (UiAction) -> Unit, podcast: Podcast) {
    // Only the id is sent, so a receiver that needs more than the id must look the podcast up
    // again.
    onAction(RowFocusEvent(podcast.id))
}

/**
 * The follow toggle sends a PositionAction keyed by the podcast id. The current isFollowing value
 * is not included, so the receiver has to work out the new state itself.
 */
private fun onFollowToggled(onAction: (UiAction) -> Unit, podcast: Podcast, i: Int) {
    onAction(PositionAction(podcast.id))
}
