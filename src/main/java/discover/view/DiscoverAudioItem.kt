/*
 * Shows one playlist as a discover card: a full-width cropped image whose bottom fades into the
 * playlist's primary colour, then an info row on that same colour with the title, short
 * description and a duration pill. Tapping the card calls onAction with an OpenPlaylistAction for
 * the playlist id. The same callback and id go down to TimePill, so both actions come from one
 * parent handler.
 */
package discover.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.playlist2.TimePill
import app.util.getColor
import app.util.durationTextInHoursMinutesSecondsFromSeconds
import app.util.gradientBackground
import coil.compose.AsyncImage
import com.prilano.seekr.model.Playlist
import app.ui.action.OpenPlaylistAction
import resources.Drawables
import theme2.SeekrTheme

/**
 * onAction takes untyped action objects, and the caller must tell them apart by type.
 */
@Composable
fun DiscoverAudioItem(
    playlist: Playlist,
    onAction: (Any) -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable follows fillMaxWidth on the caller's modifier, so the whole card width is the tap
    // target, including the image and the info row.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onAction(OpenPlaylistAction(playlistId = playlist.id)) }
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Later children draw over earlier ones, and BottomEnd places the 100dp gradient and
            // the divider along the image's bottom edge.
            Box(contentAlignment = Alignment.BottomEnd) {
                // Crop scales the image to fill the width and trims any overflow. The placeholder
                // drawable is shown until the large image loads.
                AsyncImage(
                    model = playlist.rectImage.large,
                    contentDescription = playlist.rectImage.large,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = painterResource(Drawables.imagePlaceholder),
                    contentScale = ContentScale.Crop
                )
                // Fades the bottom of the image into the playlist colour
                Box(
                    modifier = Modifier
                        .height(100.dp)
                        .fillMaxWidth()
                        .gradientBackground(
                            listOf(
                                Color.Transparent,
                                getColor(playlist.primaryColor)
                            )
                        )
                )
                // The 1dp divider in the outline colour lies along the bottom edge of the image,
                // marking where it meets the info row.
                HorizontalDivider(
                    modifier = Modifier.height(1.dp),
                    color = MaterialTheme.colorScheme.outline,
                )
            }
            // The row's background uses the same colour the gradient ends in, so the fade carries
            // on into the row. totalDuration is passed to a formatter that reads it as seconds.
            DiscoverAudioItemInfoRow(
                title = playlist.name,
                subtitle = playlist.shortDescription,
                duration = durationTextInHoursMinutesSecondsFromSeconds(playlist.totalDuration),
                id = playlist.id,
                onAction = onAction,
                modifier = Modifier.background(getColor(playlist.primaryColor))
            )
        }
    }
}

/**
 * Lays out the text block and the duration pill across one row. The caller supplies the background
 * through modifier.
 */
@Composable
private fun DiscoverAudioItemInfoRow(
    title: String,
    subtitle: String,
    duration: String,
    id: Int,
    onAction: (Any) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 20.dp, end = 10.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text column the width left after the pill is measured, so a long
        // title wraps instead of pushing the pill out. The end padding keeps a 10dp gap between
        // text and pill.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 10.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Both texts use the theme's onPrimary colour, not one derived from the playlist's
            // primaryColor.
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.headlineSmall
            )
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // The pill receives the playlist id as its index, along with the shared onAction.
        TimePill(
            time = duration,
            contentPadding = PaddingValues(start = 3.dp, top = 3.dp, end = 3.dp, bottom = 3.dp),
            index = id,
            onAction = onAction
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DiscoverAudioItemPreview() {
    SeekrTheme {
    }
}
