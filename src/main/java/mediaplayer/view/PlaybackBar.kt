/*
 * Lays out a full-width, centered row of playback controls: skip-previous and skip-next at the
 * ends, a large circular playback button in the middle, and optional seek-backward and
 * seek-forward buttons beside it. The showSeekButtons flag decides whether the seek buttons or
 * empty spacers fill the weighted space between them. Two previews render the bar for each state
 * their provider supplies, one with seek buttons and one without.
 */
package mediaplayer.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.prilano.seekr.model.PlaybackButtonState
import resources.Dimens
import theme2.SeekrTheme
import ui.button.TimedResetIconButton

@Composable
fun PlaybackBar(
  state: PlaybackButtonState,
  onPlaybackClick: () -> Unit,

  showSeekButtons: Boolean,
  previousEnabled: Boolean,
  nextEnabled: Boolean,

  onSeekForwardClick: () -> Unit,
  onSeekBackwardClick: () -> Unit,
  onPreviousClick: () -> Unit,
  onNextClick: () -> Unit,

  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    TimedResetIconButton(
      icon = resources.Drawables.skipPrevious,
      enabled = previousEnabled,
      onClick = onPreviousClick,
    )
    // With seek buttons hidden, weight-1f spacers on both sides take the leftover width, which
    // keeps the playback button centered and pushes the skip buttons to the edges.
    if (!showSeekButtons) Spacer(Modifier.weight(1f))
    if (showSeekButtons) {
      // Each seek button carries weight 1f, the same weight as the spacer it replaces, so the
      // layout stays symmetric either way.
      TimedResetIconButton(
        icon = resources.Drawables.seekBackward,
        onClick = onSeekBackwardClick,
        modifier = Modifier.weight(1f),
      )
    }
    // The playback button is the only unweighted middle child, so it gets its fixed size from the
    // dimension resource before the weighted children share the remaining width.
    PlaybackButton(
      playbackButtonState = state,
      onClick = onPlaybackClick,
      isMini = false,
      modifier = Modifier
        .size(dimensionResource(Dimens.playbackButtonSize))
        .clip(CircleShape),
    )
    if (showSeekButtons) {
      TimedResetIconButton(
        icon = resources.Drawables.seekForward,
        onClick = onSeekForwardClick,
        modifier = Modifier.weight(1f),
      )
    }
    if (!showSeekButtons) Spacer(Modifier.weight(1f))
    TimedResetIconButton(
      icon = resources.Drawables.skipNext,
      enabled = nextEnabled,
      onClick = onNextClick,
    )
  }
}

/**
 * Live preview: seek buttons off and both skip buttons disabled.
 */
@Preview(showBackground = true)
@Composable
private fun PlaybackBarLivePreview(
  @PreviewParameter(PlaybackButtonStateLiveProvider::class) state: PlaybackButtonState,
) {
  SeekrTheme {
    PlaybackBar(
      state = state,
      onPlaybackClick = {},
      showSeekButtons = false,
      previousEnabled = false,
      nextEnabled = false,
      onSeekForwardClick = {},
      onSeekBackwardClick = {},
      onPreviousClick = {},
      onNextClick = {},
    )
  }
}

/**
 * On-demand preview: seek buttons shown and both skip buttons enabled.
 */
@Preview(showBackground = true)
@Composable
private fun PlaybackBarOnDemandPreview(
  @PreviewParameter(PlaybackButtonStateOnDemandProvider::class) state: PlaybackButtonState,
) {
  SeekrTheme {
    PlaybackBar(
      state = state,
      onPlaybackClick = {},
      showSeekButtons = true,
      previousEnabled = true,
      nextEnabled = true,
      onSeekForwardClick = {},
      onSeekBackwardClick = {},
      onPreviousClick = {},
      onNextClick = {},
    )
  }
}
