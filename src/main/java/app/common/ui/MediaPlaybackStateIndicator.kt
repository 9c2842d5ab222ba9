/*
 * Renders a compact playback control for a media item, choosing its look from the PlaybackState
 * given to MediaPlaybackStateIndicator. The not-started, playing and paused on-demand states use
 * one of two capsule composables. Both wrap their content in BaseCapsule, a tonal button that
 * sends taps to the caller's onPlaybackClick. Completed shows a replay label with a tappable
 * restart icon, buffering shows a label and a spinner, and live states draw nothing. Nothing here
 * holds state of its own, so the caller changes what is shown by passing a new state.
 */
package app.common.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.prilano.seekr.model.LivePlaybackState
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.PlaybackPosition
import com.prilano.seekr.model.PlaybackState

import resources.Drawables
import resources.Strings

import theme2.ColorPalette
import theme2.SeekrTheme

import app.util.durationTextInHoursMinutesSecondsFromSeconds
import app.util.toFormattedRemainingTimeString

@Composable
fun MediaPlaybackStateIndicator(
    playbackState: PlaybackState,
    onPlaybackClick: () -> Unit,
    modifier: Modifier = Modifier,
    showSeconds: Boolean = false
) {
    // Fixes the row at 30dp for every branch, including the empty live branch, so switching states
    // does not change the height the surrounding layout reserves.
    Row(
        modifier = modifier.height(30.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the Completed branch and the three capsule branches receive onPlaybackClick, so
        // taps do nothing while buffering or for any LivePlaybackState.
        when (playbackState) {
            is OnDemandPlaybackState.NotStarted -> {
                // Before playback starts, the capsule shows the full duration rather than the
                // remaining time, paired with the play icon.
                PlaybackTimeCapsule(
                    iconRes = Drawables.playArrowIcon,
                    seconds = playbackState.totalDurationSec,
                    onClick = onPlaybackClick,
                    showSeconds = showSeconds
                )
            }

            is OnDemandPlaybackState.Playing -> {
                // Playing shows the pause icon and Paused shows the play icon, so the icon always
                // shows the action a tap would trigger next.
                PlaybackTimeCapsuleWithProgressBar(
                    iconRes = Drawables.pauseIcon,
                    playbackPosition = playbackState.currentPosition,
                    onClick = onPlaybackClick,
                    showSeconds = showSeconds
                )
            }

            is OnDemandPlaybackState.Paused -> {
                PlaybackTimeCapsuleWithProgressBar(
                    iconRes = Drawables.playArrowIcon,
                    playbackPosition = playbackState.pausedPosition,
                    onClick = onPlaybackClick,
                    showSeconds = showSeconds
                )
            }

            is OnDemandPlaybackState.Completed -> CompletedState(onPlaybackClick)
            is OnDemandPlaybackState.Buffering -> LoadingState()
            is LivePlaybackState -> {}
        }
    }
}

/**
 * Renders one preview for each state the provider yields, with showSeconds enabled.
 */
@Preview(showBackground = true, backgroundColor = 0xDD93)
@Composable
private fun MediaPlaybackStateIndicatorPreview(
    @PreviewParameter(OnDemandPlaybackStateProvider::class) state: OnDemandPlaybackState
) {
    SeekrTheme {
        MediaPlaybackStateIndicator(
            playbackState = state, onPlaybackClick = {}, showSeconds = true
        )
    }
}

/**
 * Playback capsule for when playback hasn't started.
 * Shows a "Play" icon with the total duration (collapsed).
 **/
@Composable
fun PlaybackTimeCapsule(
    iconRes: Int,
    seconds: Int,
    onClick: () -> Unit,
    showSeconds: Boolean,
    modifier: Modifier = Modifier
) {
    BaseCapsule(
        onClick = onClick,
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = stringResource(Strings.played),
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onPrimary
        )
        // When showSeconds is false, the helper is asked to leave seconds out of the duration
        // label.
        Text(
            text = durationTextInHoursMinutesSecondsFromSeconds(
                durationInSeconds = seconds,
                includeSeconds = showSeconds
            ),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Playback capsule for when playback has started.
 * Shows Play/Pause icons, a linear progress bar, and remaining time (expanded).
 **/
@Composable
fun PlaybackTimeCapsuleWithProgressBar(
    iconRes: Int,
    playbackPosition: PlaybackPosition,
    onClick: () -> Unit,
    showSeconds: Boolean,
    modifier: Modifier = Modifier
) {
    BaseCapsule(
        onClick = onClick,
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onPrimary
        )
        // The progress is passed as a lambda, so the fraction is computed when the bar reads it.
        // For example, 30 of 120 seconds gives 0.25. Converting to Float first means a 0-of-0
        // position gives NaN instead of throwing on integer division, and NaN is mapped to 0f,
        // which draws an empty bar.
        LinearProgressIndicator(
            progress = {
                (playbackPosition.currentPositionSec.toFloat() / playbackPosition.totalDurationSec)
                    .let { playbackProgress ->
                        if (playbackProgress.isNaN()) 0f else playbackProgress
                    }
            },
            modifier = Modifier
                .height(8.dp)
                .width(21.dp)
                .clip(RoundedCornerShape(50)),
            color = ColorPalette.progressColor(),
            trackColor = ColorPalette.containerColor(),
        )
        // The remaining time comes from the position itself. showSeconds is passed on as
        // shortenHelpText, so the flag that adds seconds to the not-started label changes this
        // text instead.
        Text(
            text = playbackPosition.getRemainingTimeSec().toFormattedRemainingTimeString(
                shortenHelpText = showSeconds
            ),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun CompletedState(onPlaybackClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(Strings.replay),
            modifier = Modifier.padding(horizontal = 5.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodySmall
        )
        // Only this 20dp icon is clickable; the replay text beside it ignores taps.
        Icon(
            painter = painterResource(Drawables.restartIcon),
            contentDescription = stringResource(Strings.played),
            modifier = Modifier
                .size(20.dp)
                .clickable {
                    onPlaybackClick()
                },
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }
}

@Composable
fun LoadingState(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(Strings.loading),
            modifier = Modifier.padding(horizontal = 5.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodySmall
        )
        // The spinner has no progress value, so it animates indefinitely for as long as the
        // buffering state lasts.
        CircularProgressIndicator(
            modifier = Modifier.size(15.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 3.dp,
        )
    }
}

@Composable
fun BaseCapsule(
    onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit
) {
    // minimumInteractiveComponentSize keeps the touch target at least the Material minimum, while
    // height sets the 32dp drawn size. animateContentSize then animates size changes, such as the
    // label text growing or shrinking as time passes.
    FilledTonalButton(
        onClick = onClick,
        modifier = modifier
            .minimumInteractiveComponentSize()
            .height(32.dp)
            .animateContentSize(),
        colors = ButtonDefaults.buttonColors(
            containerColor = ColorPalette.containerColor()
        ),
        contentPadding = PaddingValues(3.dp)
    ) {
        // The inner pill draws its own onSecondary background inside the button's 3dp padding,
        // which gives the capsule two tones. fillMaxHeight stretches the pill to the button's
        // inner height so the content stays vertically centred.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(100.dp))
                .background(MaterialTheme.colorScheme.onSecondary)
                .padding(
                    start = 6.dp, top = 2.dp, end = 6.dp, bottom = 2.dp
                )
                .fillMaxHeight(),
            contentAlignment = Alignment.CenterStart
        ) {
            // Icon, progress bar and text are laid out in call order, 3dp apart.
            Row(
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                content()
            }
        }
    }
}
