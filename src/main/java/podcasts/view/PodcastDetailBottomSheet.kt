/*
 * Shows a podcast's name as a centered headline above a divider, followed by its description in a
 * lazily composed scrolling list, padded on the sides and bottom. The public
 * PodcastDetailBottomSheet passes its podcast and modifier unchanged to the private PodcastDetail,
 * and a preview renders it with Podcast.EMPTY inside SeekrTheme.
 */
package podcasts.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.prilano.seekr.model.Podcast
import theme2.SeekrTheme

@Composable
private fun PodcastDetail(
    podcast: Podcast,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is extended rather than replaced, so its own settings come before the
    // full width and the 20dp side and bottom padding; no top padding is added.
    Column(
        modifier =
            modifier.fillMaxWidth()
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom =
                        20.dp
                ),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Filling the width lets Center alignment center the name, and the 6dp bottom padding adds
        // to the column's 10dp spacing before the divider.
        Text(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(bottom = 6.dp),
            text = podcast.name,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        HorizontalDivider()
        // Only this list scrolls, so the title and divider stay fixed above it.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            item {
                // A null about still shows, as empty text.
                Text(
                    text = (podcast.about ?: ""),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
                // Leaves 100dp of blank space after the description inside the scrolling list.
                Spacer(
                    modifier = Modifier.height(100.dp)
                )
            }
        }
    }
}

@Composable
fun PodcastDetailBottomSheet(
    podcast: Podcast,
    modifier: Modifier = Modifier
) {
    PodcastDetail(
        podcast,
        modifier
    )
}

@Preview(showBackground = true)
@Composable
private fun UrlContestDetailPreview() {
    SeekrTheme {
        PodcastDetailBottomSheet(podcast = Podcast.EMPTY)
    }
}
