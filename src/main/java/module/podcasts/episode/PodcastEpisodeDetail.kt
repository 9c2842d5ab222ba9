/*
 * Draws an episode detail pane and a small play label in Compose. PodcastEpisodeDetail stacks a
 * divider, a row with the episode's large artwork beside its name and formatted date and duration,
 * and then the description. Its children are spaced 10dp apart inside the theme's horizontal
 * padding. PodcastDetailPlayButtonContent is a separate icon-and-text row that takes only a
 * modifier, and the preview renders just that row.
 */
package module.podcasts.episode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.util.getFormattedDateDuration
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.prilano.seekr.model.PodcastEpisode
import resources.Dimens
import resources.Drawables
import resources.Strings
import theme2.SeekrTheme

/**
 * Sizing and click handling come only from the caller's modifier, because the row handles no input
 * itself.
 */
@Composable
fun PodcastDetailPlayButtonContent(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The empty content description gives the icon no spoken label of its own, so the adjacent
        // text describes the row.
        Icon(
            imageVector = ImageVector.vectorResource(Drawables.playIcon),
            contentDescription = "",
        )

        Spacer(Modifier.width(5.dp))

        Text(
            text = stringResource(Strings.play),
        )
    }
}

@Composable
fun PodcastEpisodeDetail(
    episode: PodcastEpisode,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, then full width and the shared padding, so this
    // padding sits inside anything the caller added.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(Dimens.horizontalPadding)),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider()

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same placeholder drawable shows while the large image loads, when loading fails,
            // and when the data is null.
            AsyncImage(
                model =
                    ImageRequest.Builder(LocalContext.current)
                        .data(episode.image.large)
                        .placeholder(Drawables.placeholderImage)
                        .error(Drawables.placeholderImage)
                        .fallback(Drawables.placeholderImage)
                        .build(),
                contentDescription = null,
                modifier =
                    Modifier
                        .height(85.dp)
                        .clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.Fit,
            )

            // The text column below has weight 1f and takes all the remaining width, so
            // SpaceBetween has nothing left to spread and this spacer sets the gap.
            Spacer(Modifier.width(10.dp))

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = episode.name,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineMedium,
                )

                Text(
                    text = getFormattedDateDuration(episode),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        // A null description becomes an empty Text, which still takes a slot in the 10dp-spaced
        // column.
        Text(
            text = episode.description ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )

        // Leaves 80dp of empty space at the end of the column.
        Spacer(Modifier.height(80.dp))
    }
}

@Preview(showBackground = true)
@Composable
private fun PodcastEpisodeDetailPreview() = SeekrTheme {
    PodcastDetailPlayButtonContent()
}
