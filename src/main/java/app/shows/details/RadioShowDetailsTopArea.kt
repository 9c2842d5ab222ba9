/*
 * Builds the header of a radio show's details screen: a 200 dp rounded cover image, the title,
 * tagline and first genre, and a NowPlayingBar that appears only when the show has a featured
 * highlight. The bar's tap and its equaliser tap both pass that highlight to onHighlightClick, but
 * the tap is switched off while isFeaturedHighlightPlaying is true. The preview renders the sample
 * from RadioShowDetailsTopAreaLambdas inside SeekrTheme at 400 dp wide.
 */
package app.shows.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.RadioShow
import common.ui.nowplaying.NowPlayingBar
import common.ui.nowplaying.TopAreaInfoSection
import resources.Drawables
import theme2.SeekrTheme

@Composable
fun RadioShowDetailsTopArea(
    show: RadioShow,
    onHighlightClick: (AudioHighlight) -> Unit,
    isFeaturedHighlightPlaying: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(20.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image loads from the large square image URL, and the placeholder drawable shows
        // until it arrives. FillBounds stretches the image to fill the 200 dp square.
        AsyncImage(
            model = show.squareImage.large,
            contentDescription = show.squareImage.large,
            modifier = Modifier
                .size(200.dp)
                .clip(RoundedCornerShape(10.dp))
                .aspectRatio(1f),
            placeholder = painterResource(Drawables.placeholderImage),
            contentScale = ContentScale.FillBounds,
        )
        // Only the first genre is shown, and genreNames.first() throws when the show has no
        // genres.
        TopAreaInfoSection(
            title = show.name,
            description = show.tagline,
            genres = listOf(show.genreNames.first()),
        )
        val fragment = show.featuredAudioHighlight
        if (fragment != null) {
            // The click lambda is keyed on fragment, so the same lambda is reused across
            // recompositions until the featured highlight changes.
            val rememberedClick = remember(fragment) { { notifyHighlightClick(onHighlightClick, fragment) } }
            // The bar is not clickable while the featured highlight is already playing
            val onClick: (() -> Unit)? = if (isFeaturedHighlightPlaying) {
                null
            } else {
                rememberedClick
            }
            // This handler is rebuilt on every composition and stays set while the highlight is
            // playing, so an equaliser tap still reports the highlight even when onTap is null.
            val onPlayButtonClick = { notifyHighlightPlay(onHighlightClick, fragment) }
            NowPlayingBar(
                media = fragment,
                null,
                isPlaying = isFeaturedHighlightPlaying,
                onEqTap = onPlayButtonClick,
                onTap = onClick,
            )
        }
    }
}

/**
 * Forwards the highlight unchanged. notifyHighlightPlay does the same thing, so the callback
 * cannot tell a bar tap from a play-button tap.
 */
private fun notifyHighlightClick(onHighlightClick: (AudioHighlight) -> Unit, fragment: AudioHighlight) {
    onHighlightClick(fragment)
}

private fun notifyHighlightPlay(onHighlightClick: (AudioHighlight) -> Unit, fragment: AudioHighlight) {
    onHighlightClick(fragment)
}

@Preview(
    showBackground = true,
    backgroundColor = 0x464,
    widthDp = 400
)
@Composable
private fun RadioShowDetailsTopAreaPreview() {
    SeekrTheme {
        RadioShowDetailsTopAreaLambdas.`lambda-1`()
    }
}
