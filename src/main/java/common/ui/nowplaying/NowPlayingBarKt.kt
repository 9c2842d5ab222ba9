/*
 * Draws a compact, white, rounded "now playing" bar for a piece of playable media. It shows a
 * thumbnail, a title block and a control on the right. The optional now-playing metadata takes
 * precedence over the media's own image and name when present. The control is a looping animation
 * while playing and an icon button otherwise, and both tap handlers are optional. Private previews
 * feed in sample media and the shared sample metadata to render the podcast, station, playing and
 * paused cases.
 */
@file:JvmName("NowPlayingBarKt")

package common.ui.nowplaying

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.info.emptyImages
import app.util.formatDurationShort
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.prilano.seekr.model.NowPlaying
import com.prilano.seekr.model.NowPlayingCta
import com.prilano.seekr.model.NowPlayingOnAir
import com.prilano.seekr.model.NowPlayingSong
import com.prilano.seekr.model.OnDemandPlayableMedia
import com.prilano.seekr.model.PlayableMedia
import com.prilano.seekr.model.PodcastEpisode
import com.prilano.seekr.model.Station
import resources.Drawables
import resources.Raws
import resources.Strings
import theme2.SeekrTheme
import theme2.highlightTextColor
import ui.button.TimedResetIconButton

/**
 * Fills all three metadata parts, so previews that pass it show the song title and song image path
 * instead of the media's own name and image.
 */
internal val sampleNowPlaying =
    NowPlaying(
        callLetters = "WXYZ",
        nowPlayingSong =
            NowPlayingSong(
                title = "A Thousand Miles",
                album = "album",
                artist = "artist",
                image = emptyImages,
            ),
        nowPlayingOnAir =
            NowPlayingOnAir(
                name = "On air name",
                description = "on air description",
                image = emptyImages,
            ),
        cta = NowPlayingCta(action = "action", buttonText = "button text", headline = "headline", option = "option"),
    )

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NowPlayingBar(
    media: PlayableMedia,
    nowPlaying: NowPlaying?,
    isPlaying: Boolean,
    modifier: Modifier = Modifier,
    onTap: (() -> Unit)? = null,
    onEqTap: (() -> Unit)? = null,
) {
    // Decides only whether the highlighted station label appears above the title.
    val isStation = media is Station
    // Only on-demand media gets a formatted duration; for any other media this stays null and the
    // duration line is skipped.
    val duration = if (media is OnDemandPlayableMedia) formatDurationShort(media.durationInSec) else null
    // Shadows the parameter so the caller's modifier comes first in the chain. The click is added
    // before the background and padding, so the whole padded bar is the tap target.
    // remember(onTap) keeps the same click lambda across recompositions until a different onTap is
    // passed.
    val modifier =
        (if (onTap != null) modifier.clickable(onClick = remember(onTap) { { onTap() } }) else modifier)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(
                vertical = 9.dp,
                horizontal = 16.dp,
            )
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The song thumbnail is used only when nowPlaying, its song, the image and the thumbnail
        // are all non-null; otherwise the media's own thumbnail is used. For example, a null
        // nowPlaying shows the media image. The placeholder drawable covers the slot while the
        // image loads.
        AsyncImage(
            model = nowPlaying?.nowPlayingSong?.image?.thumbnail ?: media.image.thumbnail,
            contentDescription = null,
            modifier = Modifier.size(40.dp).clip(RoundedCornerShape(10.dp)),
            placeholder = painterResource(Drawables.now_playing_placeholder),
            contentScale = ContentScale.Fit,
        )
        // weight(1f) gives this column whatever width remains between the 40dp image and the 30dp
        // control, so long titles shrink this area and not the icons.
        Column(
            modifier =
                Modifier.weight(1f).padding(
                    horizontal = 8.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only Station media gets the label; podcast episodes and other media start directly
            // with the title.
            if (isStation) {
                Text(
                    stringResource(Strings.station_label),
                    color = highlightTextColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.displaySmall,
                )
            }
            // Uses the same fallback as the image: the song title if available, else the media
            // name. With maxLines 1, basicMarquee scrolls text that overflows instead of wrapping
            // it.
            Text(
                nowPlaying?.nowPlayingSong?.title ?: media.name,
                modifier = Modifier.basicMarquee(),
                color = Color.Black,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall,
            )
            // Present only for on-demand media, shown bolder than the station label's style.
            duration?.let {
                Text(
                    text = it,
                    style =
                        MaterialTheme.typography.displaySmall.copy(
                            fontWeight = FontWeight.W700,
                        ),
                )
            }
        }
        // The fixed 30dp box keeps the row's layout the same when switching between the animation
        // and the icon button.
        Box(
            modifier = Modifier.size(30.dp),
            contentAlignment = Alignment.Center,
        ) {
            if (isPlaying) {
                // The composition loads asynchronously from the raw resource, so composition.value
                // can be null at first and the animation draws nothing until it is ready.
                val composition =
                    rememberLottieComposition(
                        LottieCompositionSpec.RawRes(Raws.now_playing_animation),
                    )
                // The animation is tappable only when onEqTap is given; clipping to a circle first
                // bounds the touch feedback to a round shape.
                LottieAnimation(
                    composition = composition.value,
                    modifier = if (onEqTap != null) Modifier.clip(CircleShape).clickable(onClick = onEqTap) else Modifier,
                    iterations = LottieConstants.IterateForever,
                )
            } else {
                // Shown whenever playback is not active, regardless of whether metadata exists.
                TimedResetIconButton(
                    icon = Drawables.ic_now_playing,
                    // Without a handler the button is disabled and gets a no-op click.
                    onClick = onEqTap ?: {},
                    iconSize = 30.dp,
                    tint = MaterialTheme.colorScheme.primary,
                    enabled = onEqTap != null,
                )
            }
        }
    }
}

/**
 * A podcast episode with a 3456-second duration: no station label, a duration line, the sample
 * song title, and the paused icon button.
 */
@Preview(showBackground = true)
@Composable
private fun PodcastNowPlayingBarPreview() {
    SeekrTheme {
        NowPlayingBar(
            media =
                PodcastEpisode.EMPTY.copy(
                    name = "podcast episode",
                    description = "description",
                    durationInSec = 3456,
                ),
            nowPlaying = sampleNowPlaying,
            isPlaying = false,
        )
    }
}

/**
 * A station while paused: the station label, the sample song title, no duration line, and the icon
 * button, which is disabled because no onEqTap is passed.
 */
@Preview(showBackground = true)
@Composable
private fun RadioStationNowPlayingBarPreview() {
    SeekrTheme {
        NowPlayingBar(
            media =
                Station.EMPTY.copy(
                    name = "station",
                    description = "description",
                    audioUrl =
                        "https://stream.example/WXYZFM.mp3",
                    callLetters = "WXYZ",
                ),
            nowPlaying =
                sampleNowPlaying,
            isPlaying = false,
        )
    }
}

/**
 * Identical to the paused station preview except isPlaying is true, so the looping animation
 * replaces the icon button.
 */
@Preview(showBackground = true)
@Composable
private fun RadioStationNowPlayingIsPlayingPreview() {
    SeekrTheme {
        NowPlayingBar(
            media =
                Station.EMPTY.copy(
                    name = "station",
                    description = "description",
                    audioUrl =
                        "https://stream.example/WXYZFM.mp3",
                    callLetters = "WXYZ",
                ),
            nowPlaying =
                sampleNowPlaying,
            isPlaying = true,
        )
    }
}

/**
 * Renders the station with the sample metadata and isPlaying false, so it shows the same label,
 * title and icon button as the paused station preview.
 */
@Preview(showBackground = true)
@Composable
private fun RadioStationNowPlayingNotAvailablePreview() {
    SeekrTheme {
        NowPlayingBar(
            media =
                Station.EMPTY.copy(
                    name = "station",
                    description = "description",
                    audioUrl =
                        "https://stream.example/WXYZFM.mp3",
                    callLetters = "WXYZ",
                ),
            nowPlaying =
                sampleNowPlaying,
            isPlaying = false,
        )
    }
}
