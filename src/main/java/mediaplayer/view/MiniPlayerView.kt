/*
 * Shows a compact player bar with Jetpack Compose: artwork, a scrolling title and subtitle, and a
 * playback button. The view-model overload collects the player state only while the lifecycle is
 * active and passes it to the stateless overload, which does all the layout. The button click is
 * wired to the view model's toggleFollow. The previews call the stateless overload directly with
 * fixed live and on-demand states.
 */
package mediaplayer.view

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.radio.view.getStations
import coil.compose.AsyncImage
import com.prilano.seekr.model.LiveMediaPlayerState
import com.prilano.seekr.model.LivePlaybackState
import com.prilano.seekr.model.MediaPlayerState
import com.prilano.seekr.model.OnDemandMediaPlayerState
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.PlaybackPosition
import com.prilano.seekr.module.mediaplayer.MediaPlayerViewModel
import ondemand.getOnDemandMediaList
import resources.Dimens
import resources.Drawables
import theme2.SeekrTheme

@Composable
fun MiniPlayerView(viewModel: MediaPlayerViewModel, modifier: Modifier = Modifier) {
    // The State is unwrapped by toMediaPlayerState while this runs, so each new value from the
    // flow recomposes this function and redraws the bar.
    val playerState = viewModel.playerState.collectAsStateWithLifecycle()
    MiniPlayerView(
        uiState = playerState.toMediaPlayerState(),
        onPlaybackClick = { viewModel.toggleFollow()},
        modifier = modifier
    )
}

/**
 * This overload is stateless, so callers and previews can drive it with any MediaPlayerState and
 * click handler.
 */
@Composable
fun MiniPlayerView(uiState: MediaPlayerState,
                   onPlaybackClick: () -> Unit,
                   modifier: Modifier = Modifier) {

    // This flag decides which playback-state type is cast at the button step. An on-demand state
    // must carry an OnDemandPlaybackState, and any other state must carry a LivePlaybackState, or
    // that cast throws ClassCastException.
    val isOnDemand = uiState is OnDemandMediaPlayerState
    val currentMedia = uiState.currentMedia

    // The border is applied before the padding, so it sits on the outer edge and the content is
    // inset 10dp inside it.
    Row(modifier = modifier
        .fillMaxWidth()
        .height(dimensionResource(id = Dimens.miniPlayerHeight))
        .background(MaterialTheme.colorScheme.surface)
        .border(width = 1.dp, color = MaterialTheme.colorScheme.outlineVariant)
        .padding(
            horizontal = 10.dp,
            vertical = 10.dp
        ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {

        // A null contentDescription means accessibility services treat the image as decorative.
        // The placeholder shows until the image loads, and Crop fills the rounded square without
        // distortion.
        AsyncImage(
            model = currentMedia.getMiniPlayerImageUrl(),
            contentDescription = null,
            placeholder = painterResource(id = Drawables.imagePlaceholder),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(dimensionResource(id = Dimens.miniPlayerImageSize))
                .clip(RoundedCornerShape(dimensionResource(id = Dimens.miniPlayerImageCornerRadius))))

        Spacer(modifier = Modifier
            .width(10.dp)
            .fillMaxHeight())

        // weight(1f) gives the text column all the width left after the image, both spacers and
        // the button, so the button stays at the end. Long text scrolls with the marquee instead
        // of wrapping.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the title lookup needs a Context. A null title or subtitle skips its Text, and
            // SpaceEvenly spaces whatever lines remain.
            currentMedia.getMediaPlayerTitle(LocalContext.current)?.let {
                Text(text = it,
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSecondary,
                    maxLines = 1,
                    modifier = Modifier.basicMarquee())
            }
            currentMedia.getMediaPlayerSubtitle()?.let {
                Text(text = it,
                    style = MaterialTheme.typography.displaySmall,
                    color = MaterialTheme.colorScheme.onSecondary,
                    maxLines = 1,
                    modifier = Modifier.basicMarquee())
            }

        }

        Spacer(modifier = Modifier
            .width(10.dp)
            .fillMaxHeight())

        // Both branches read the same field, but from different sealed playback types, so the cast
        // must match the isOnDemand flag.
        val uiControlState = if (isOnDemand) {
            (uiState.playbackState as OnDemandPlaybackState).uiControlButtonState
        } else {
            (uiState.playbackState as LivePlaybackState).uiControlButtonState
        }
        // isMini = true asks PlaybackButton for its compact form.
        PlaybackButton(playbackButtonState = uiControlState, onClick = onPlaybackClick, isMini = true)
    }
}


/**
 * One preview is rendered for each value from LivePlaybackStateProvider, using the first station.
 */
@Composable
@Preview(showBackground = true)
private fun MiniPlayerLivePreview(@PreviewParameter(LivePlaybackStateProvider::class) playbackState: LivePlaybackState) {
    SeekrTheme {
        MiniPlayerView(
            LiveMediaPlayerState(
                currentMedia = getStations().first(),
                playbackState = playbackState,
            ),
            onPlaybackClick = { }
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun MiniPlayerOnDemandPreview(@PreviewParameter(OnDemandPlaybackStateProvider::class) playbackState: OnDemandPlaybackState) {
    // The on-demand preview starts at position 0 of 0, with no previous item and a next item
    // available.
    SeekrTheme {
        MiniPlayerView(
            OnDemandMediaPlayerState(
                currentMedia = getOnDemandMediaList().first(),
                playbackState = playbackState,
                playbackPosition = PlaybackPosition(0, 0),
                hasPrevious = false,
                hasNext = true
            ),
            onPlaybackClick = {}
        )
    }
}

/**
 * This is an unchecked cast: if the flow emits anything that is not a MediaPlayerState, it throws
 * ClassCastException during composition.
 */
private fun State<Any>.toMediaPlayerState(): MediaPlayerState {
    return this.value as MediaPlayerState
}
