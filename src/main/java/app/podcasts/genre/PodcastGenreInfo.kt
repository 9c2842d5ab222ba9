/*
 * Renders the top of a podcast genre screen: a rounded 150dp tile with the genre image over a
 * gradient, and the genre name drawn on top of it. Below the tile come a localized title, an
 * optional description, a divider and the podcast list. The gradient runs from the theme's primary
 * color to the color getColor returns for the genre's backgroundColor. The onAction callback is
 * not used here and is handed unchanged to PodcastsListSection.
 */
package app.podcasts.genre

import app.ui.action.UiAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.prilano.seekr.model.Genre
import resources.Strings
import app.ui.text.AutoSizeText
import app.util.getColor
import app.util.gradientBackground

@Composable
fun PodcastGenreInfoContent(
    genre: Genre,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(top = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The same shape clips the Box, so the image drawn inside it also gets rounded corners.
        val imageRoundedCorners = RoundedCornerShape(20.dp)
        // Box draws its children in order, so the image is painted first and the name text lies
        // over it.
        Box(
            modifier = Modifier
                .size(150.dp)
                .clip(imageRoundedCorners)
                .gradientBackground(
                    listOf(
                        MaterialTheme.colorScheme.primary,
                        getColor(genre.backgroundColor)
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // aspectRatio(1f) with Crop fills a square area, so non-square images are cropped, not
            // stretched. No content description is given because the genre name appears as text
            // over the image.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(genre.image.large)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(1f),
                contentScale = ContentScale.Crop
            )
            // The name is capped at two lines and centered with 10dp padding, so it stays clear of
            // the rounded edges.
            AutoSizeText(
                text = genre.name,
                style = MaterialTheme.typography.headlineMedium,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(10.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
        }
        Text(
            text = stringResource(Strings.podcastGenreTitle, genre.name),
            modifier = Modifier.padding(top = 20.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.headlineLarge
        )
        // When description is null nothing is drawn, and the 20dp bottom padding goes with it, so
        // the divider then sits right under the title.
        genre.description?.let { desc ->
            Text(
                text = desc,
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        HorizontalDivider(
            modifier = Modifier
                .padding(bottom = 20.dp),
            color = MaterialTheme.colorScheme.outline
        )
        // Clicks in the list reach the caller through the same onAction passed to this function.
        PodcastsListSection(onAction = onAction)
    }
}

@Preview(showBackground = true, backgroundColor = 0)
@Composable
private fun PodcastInfoContentPreview() {
    // Genre.EMPTY supplies the data, so the preview shows whatever image and name that value
    // holds.
    PodcastGenreInfoContent(
        genre = Genre.EMPTY,
        onAction = {}
    )
}
