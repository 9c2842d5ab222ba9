/*
 * Lays out a genre detail header in a centered column. It shows a 150dp rounded cover image with
 * the genre name drawn over it, then a title line, an optional description and finally the station
 * list section. The genre supplies the image URL, name and description. onAction is not used here
 * and is only passed down to RadioStationListSection, so station actions reach the caller. A
 * private preview renders an empty genre renamed to Pop.
 */
package ui.radio.genre

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.action.StationAction
import app.ui.text.AutoSizeText
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.prilano.seekr.model.Genre
import resources.Drawables
import resources.Strings

@Composable
fun RadioStationGenreInfoContent(
    genre: Genre,
    onAction: (StationAction) -> Unit,
    modifier: Modifier = Modifier,
) {

    Column(
        modifier = modifier
                .padding(top = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
            ) {

        // Clips only the cover image to 20dp rounded corners; the overlaid name text is not
        // clipped.
        val imageShape = RoundedCornerShape(20.dp)

        // The box stacks its children in order, so the name text drawn second sits on top of the
        // image.
        Box(Modifier.size(150.dp),
            contentAlignment = Alignment.TopStart) {

            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                        .data(data = genre.image.large)
                        .run {
                            // One placeholder drawable serves three cases: while loading, when
                            // loading fails and when the image data is null.
                            placeholder(Drawables.imagePlaceholder)
                            error(Drawables.imagePlaceholder)
                            fallback(Drawables.imagePlaceholder)
                            build()
                        },
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(1.0f)
                    .clip(imageShape),
                contentScale = ContentScale.Crop,
            )

            // The name is aligned to the box center over the image and capped at two lines inside
            // 10dp padding.
            AutoSizeText(
                text = genre.name,
                style = MaterialTheme.typography.headlineMedium,
                modifier = Modifier
                        .align(Alignment.Center)
                        .padding(10.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center,
                maxLines = 2,

                )

        }

        // genreTitle is a format string resource filled with the genre name as its argument.
        Text(
            text = stringResource(Strings.genreTitle, genre.name),
            modifier = Modifier.padding(top = 20.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.headlineLarge
        )

        // When description is null, neither the text nor its 30dp bottom gap appears, so the
        // station list follows the title directly.
        genre.description?.let {
            Text(
                text = it,
                modifier = Modifier.padding(start = 20.dp,
                                            end = 20.dp,
                                            bottom = 30.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )
        }

        // Only onAction is passed here, not the genre.
        RadioStationListSection(
            onAction = onAction
        )

    }


}


@Preview(showBackground = true, backgroundColor = 0)
@Composable
private fun PodcastInfoContentPreview() {

    // Copies Genre.EMPTY, changing only the name, so every other field keeps EMPTY's value.
    val genre = Genre.EMPTY.copy(name = "Pop")

    RadioStationGenreInfoContent(genre = genre, onAction = {})


}
