/*
 * Renders one contest as a vertical list item: a tappable card holding the contest's large image,
 * with the contest name below it. Taps on the card pass the same contest back to the caller's
 * callback. Coil loads the image and shows a drawable when loading fails or there is no URL. A
 * preview draws one sample contest inside the app theme.
 */
package contest.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.prilano.seekr.model.Contest
import app.audio.Image
import resources.Drawables
import theme2.SeekrTheme

@Composable
fun ContestItem(
    contest: Contest,
    onContestClick: (Contest) -> Unit,
    modifier: Modifier = Modifier,
    isSmallTitle: Boolean = true,
    hasTallImage: Boolean = false
) {
    // With the default isSmallTitle = true the name uses bodySmall; passing false switches it to
    // the larger headlineSmall.
    val titleStyle = if (isSmallTitle) MaterialTheme.typography.bodySmall else MaterialTheme.typography.headlineSmall
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onContestClick(contest)
                },
        ) {
            Box(
                contentAlignment = Alignment.BottomCenter
            ) {
                // With hasTallImage the image box is fixed at 114dp tall; otherwise no height is
                // set and the image's own size, scaled to the card width, decides it.
                val heightModifier =
                    if (hasTallImage) Modifier.height(114.dp)
                    else Modifier

                // placeholder(null) leaves the area empty while loading; error covers a failed
                // request and fallback covers null data, and both show the same drawable.
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(contest.image.large)
                        .placeholder(null)
                        .error(Drawables.drawableLowerB0)
                        .fallback(Drawables.drawableLowerB0)
                        .build(),
                    contentDescription = contest.image.large,
                    modifier = heightModifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
            }
        }

        // Long names stop at two lines and end with an ellipsis; the 8dp top padding separates the
        // name from the card.
        Text(
            text = contest.name,
            color = Color.Black,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            textAlign = TextAlign.Left,
            maxLines = 2,
            style = titleStyle,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Preview(
    heightDp = 200,
    widthDp = 200,
    backgroundColor = 0xdd93,
    showBackground = true
)
@Composable
private fun ContestItemPreview() {
    SeekrTheme {
        // Only a few fields of Contest.EMPTY are overridden for the sample, and the click callback
        // does nothing.
        ContestItem(
            contest = Contest.EMPTY.copy(
                id = 0,
                name = "Items For Sale",
                image = Image("https://images.example/heroImageBG.png"),
                headline = "For Sale",
            ),
            onContestClick = { _ ->
            }
        )
    }
}
