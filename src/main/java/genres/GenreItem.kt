/*
 * Draws one genre as a clickable card: a gradient background under a cropped remote image, an
 * optional follow icon in the top end corner and the genre name in the bottom start corner.
 * Onboarding mode makes the card square and, for a followed genre, adds a primary border and a
 * selected icon. A click on the card becomes three strings through handleGenreClick, while a click
 * on the icon goes to onFollowClick with the genre id.
 */
package genres

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.action.UiActionHandler
import app.ui.text.AutoSizeText
import app.util.getColor
import app.util.gradientBackground
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.prilano.seekr.model.Genre
import follow.FollowIcon
import resources.Drawables
import theme2.SeekrTheme

@Composable
fun GenreItem(
    genre: Genre,
    onGenreClick: (String, String, String) -> Unit,
    onFollowClick: UiActionHandler,
    modifier: Modifier = Modifier,
    showFollowIcon: Boolean = true,
    isOnboarding: Boolean = false,
) {
    Card(
        onClick = {
            handleGenreClick(onGenreClick, genre)
        },
        modifier =
            modifier
                .aspectRatio(if (isOnboarding) 1f else 1.7f)
                .fillMaxWidth(),
    ) {
        // Only a followed genre in onboarding gets the rounded 12 dp outline; in every other case
        // the bare Modifier adds nothing to the chain.
        val borderModifier =
            if (isOnboarding && genre.isFollowing) {
                Modifier.border(
                    2.dp,
                    MaterialTheme.colorScheme.primary,
                    RoundedCornerShape(12.dp),
                )
            } else {
                Modifier
            }
        // Children of the Box are stacked in call order, so the image covers the gradient and the
        // icon and text are drawn above the image.
        Box(
            modifier =
                Modifier
                    .then(borderModifier)
                    .fillMaxSize()
                    .gradientBackground(
                        listOf(
                            MaterialTheme.colorScheme.primary,
                            getColor(genre.backgroundColor),
                        ),
                    ),
            contentAlignment = Alignment.TopStart,
        ) {
            AsyncImage(
                model =
                    ImageRequest.Builder(LocalContext.current)
                        .data(genre.image.large)
                        .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // Onboarding with following gives the onboarding variant, following alone gives
            // icFollowing, and not following gives icFollow in either mode.
            val image =
                if (isOnboarding && genre.isFollowing) {
                    Drawables.icFollowingOnboarding
                } else if (genre.isFollowing) {
                    Drawables.icFollowing
                } else {
                    Drawables.icFollow
                }
            // When this is false, the card has no follow action at all.
            if (showFollowIcon) FollowIcon(
                targetId = genre.id,
                iconRes = image,
                onClick = onFollowClick,
                following = genre.isFollowing,
                modifier = Modifier.align(Alignment.TopEnd),
                selected = (isOnboarding && genre.isFollowing),
            )
            // The name is limited to two lines and padded 15 dp in from the bottom start corner,
            // drawn over the image.
            AutoSizeText(
                text = genre.name,
                style = MaterialTheme.typography.headlineSmall,
                modifier =
                    Modifier
                        .align(Alignment.BottomStart)
                        .padding(15.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                maxLines = 2,
            )
        }
    }
}

/**
 * Passes the id as text, a null parentSlug as an empty string, and the name; for the preview genre
 * this gives "1", "music", "Music".
 */
private fun handleGenreClick(
    onGenreClick: (String, String, String) -> Unit,
    genre: Genre,
) {
    onGenreClick(genre.id.toString(), genre.parentSlug.orEmpty(), genre.name)
}

/**
 * The two previews render the same followed genre, once in regular mode and once in onboarding
 * mode.
 */
@Preview(showBackground = true)
@Composable
private fun GenreItemPreview() {
    SeekrTheme {
        GenreItem(
            genre = previewGenre,
            onGenreClick = { _, _, _ -> },
            onFollowClick = {},
            isOnboarding = false,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun GenreItemOnboardingPreview() {
    SeekrTheme {
        GenreItem(
            genre = previewGenre,
            onGenreClick = { _, _, _ -> },
            onFollowClick = {},
            isOnboarding = true,
        )
    }
}

private val previewGenre =
    Genre.EMPTY.copy(id = 1, name = "Music", parentSlug = "music", backgroundColor = "#FF0000", isFollowing = true)
