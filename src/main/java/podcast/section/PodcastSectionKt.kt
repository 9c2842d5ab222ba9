/*
 * Renders a titled, clickable card for one podcast, with artwork on the left and the name plus an
 * optional description on the right. The card sits over a horizontal gradient built from the
 * podcast's two colors. Clicking the card sends the podcast's id, as a string, to the caller's
 * callback through onPodcastClicked. A preview renders the section with Podcast.EMPTY inside the
 * app theme.
 */
package podcast.section

import app.util.GradientDirection
import app.util.getColor
import app.util.gradientBackground
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.prilano.seekr.model.Podcast
import resources.Drawables
import resources.Strings
import theme2.ColorPalette
import theme2.SeekrTheme

@Composable
fun PodcastSection(
    podcast: Podcast,
    onPodcastClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies only to this outer column; the inner elements start from fresh
    // modifiers.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(Strings.podcastSectionTitle),
            style = MaterialTheme.typography.headlineMedium
        )

        // Clip comes before clickable, so the click ripple is bounded by the rounded corners.
        Card(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(10.dp))
                .clickable { onPodcastClicked(onPodcastClick, podcast) }
        ) {
            // The gradient is applied before the padding, so it fills the whole row, including the
            // 20 dp inset.
            Row(
                modifier = Modifier
                    .gradientBackground(
                        listOf(
                            getColor(podcast.primaryColor),
                            getColor(podcast.secondaryColor)
                        ),
                        GradientDirection.HORIZONTAL
                    )
                    .padding(all = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(space = 16.dp)
            ) {
                // The image URL also serves as the content description, and the placeholder
                // drawable shows while the image loads.
                AsyncImage(
                    model = podcast.image.large,
                    contentDescription = podcast.image.large,
                    modifier = Modifier.size(size = 100.dp)
                        .clip(shape = RoundedCornerShape(10.dp)),
                    placeholder = painterResource(id = Drawables.podcastPlaceholder)
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(space = 4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Both text lines use the card text color from ColorPalette rather than the
                    // theme's default text color.
                    Text(
                        text = podcast.name,
                        color = ColorPalette.cardTextColor(),
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    // The description is left out entirely when about is null, and otherwise it is
                    // capped at three lines with an ellipsis.
                    podcast.about?.let { about ->
                        Text(
                            text = about,
                            color = ColorPalette.cardTextColor(),
                            style = MaterialTheme.typography.bodyMedium,
                            maxLines = 3,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PodcastSectionPreview() {
    SeekrTheme(content = {
        PodcastSection(
            podcast = Podcast.EMPTY,
            onPodcastClick = {},
        )
    })
}

/**
 * Converts the podcast id with toString, because the callback takes a String.
 */
internal fun onPodcastClicked(onPodcastClick: (String) -> Unit, podcast: Podcast) {
    onPodcastClick.invoke(podcast.id.toString())
}
