/*
 * Draws the top of a podcast details screen as a centered column: the cover image, a title and
 * description block with at most one genre, and a bar for the podcast's featured episode. A flag
 * remembered inside this composable controls a bottom sheet with the podcast's details. The info
 * button opens the sheet and dismissing it closes it. Taps on the bar do no work here. Each one
 * calls a caller-supplied handler with the podcast's featured episode, so playback state comes
 * back in only through isFeaturedEpisodePlaying.
 */
package app.podcast.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.prilano.seekr.model.Podcast
import com.prilano.seekr.model.PodcastEpisode
import common.ui.nowplaying.TopAreaInfoSection
import common.ui.nowplaying.NowPlayingBar
import app.home.sections.BottomSheet
import resources.Drawables
import theme2.SeekrTheme
import podcasts.view.PodcastDetailBottomSheet

@Composable
fun PodcastDetailsTopArea(
  podcast: Podcast,
  onFeaturedEpisodePlaybackClick: (PodcastEpisode) -> Unit,
  onFeaturedEpisodeBoxClick: (PodcastEpisode) -> Unit,
  modifier: Modifier = Modifier,
  isFeaturedEpisodePlaying: Boolean = false,
) {
  // The flag lives only in this composable, not in the screen state, so the sheet starts closed
  // whenever this area enters composition again.
  val isBottomSheetOpen = remember { mutableStateOf(false) }

  // The sheet is composed only while the flag is true. The info button sets it and onDismiss
  // clears it.
  if (isBottomSheetOpen.value) {
    // Remembered so the same lambda is passed to the sheet on each recomposition.
    val onDismiss = remember { { isBottomSheetOpen.value = false } }

    BottomSheet(onDismiss = onDismiss) {
      PodcastDetailBottomSheet(podcast)
    }
  }

  Column(
    modifier =
      modifier
        .padding(bottom = 20.dp)
        .fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(20.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The image box is fixed at 200 dp square and clipped to rounded corners. Fit scales the image
    // to lie wholly inside it, and the placeholder shows until loading completes.
    AsyncImage(
      model = podcast.image.large,
      contentDescription = null,
      modifier =
        Modifier
          .size(200.dp)
          .clip(RoundedCornerShape(10.dp))
          .aspectRatio(1f),
      placeholder = painterResource(Drawables.imagePlaceholder),
      contentScale = ContentScale.Fit,
    )

    val title = podcast.name
    val description = podcast.about
    // Only the first genre is used. An empty list, a null name or a blank name such as "  " gives
    // null, and listOfNotNull then passes an empty genre list.
    val genre =
      podcast.genres
        .firstOrNull()
        ?.name
        ?.takeIf { it.isNotBlank() }

    // This lambda needs no keys because it only writes the flag owned by this composable.
    val onInfoButtonClick =
      remember {
        {
          isBottomSheetOpen.value = true
        }
      }

    TopAreaInfoSection(
      title = title,
      description = description,
      genres = listOfNotNull(genre),
      onInfoButtonClick = onInfoButtonClick,
      maxLines = 3,
    )

    // Keyed on the podcast and the handler, so a new podcast or callback rebuilds the lambda.
    // Without the keys it would keep sending the first podcast's featured episode.
    val onNowPlayingBoxClick: () -> Unit =
      remember(podcast, onFeaturedEpisodeBoxClick) {
        { onFeaturedEpisodeBoxClick(podcast.featuresEpisode) }
      }

    val onNowPlayingPlaybackClick: () -> Unit =
      remember(podcast, onFeaturedEpisodePlaybackClick) {
        { onFeaturedEpisodePlaybackClick(podcast.featuresEpisode) }
      }

    // onTap goes to the box handler and onEqTap to the playback handler. Both receive the same
    // featured episode that the bar displays.
    NowPlayingBar(
      podcast.featuresEpisode,
      null,
      isFeaturedEpisodePlaying,
      onTap = onNowPlayingBoxClick,
      onEqTap = onNowPlayingPlaybackClick,
    )
  }
}

// --- Preview ---

@Composable
@Preview(backgroundColor = 56723L, showBackground = true)
private fun PodcastDetailsTopAreaPreview() {
  SeekrTheme {
    // The preview uses the empty podcast and leaves isFeaturedEpisodePlaying at its default of
    // false.
    val podcast = Podcast.EMPTY

    // stabilní callbacky
    val onPlaybackClick =
      remember<(PodcastEpisode) -> Unit> {
        {}
      }

    val onBoxClick =
      remember<(PodcastEpisode) -> Unit> {
        {}
      }

    PodcastDetailsTopArea(
      podcast = podcast,
      onFeaturedEpisodePlaybackClick = onPlaybackClick,
      onFeaturedEpisodeBoxClick = onBoxClick,
    )
  }
}
