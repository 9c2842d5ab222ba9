/*
 * Draws a media controller made of a playback button bar above an optional seekbar with elapsed
 * and total time labels. MediaControllerView passes flags from a MediaControllerViewState and the
 * click callbacks to PlaybackBar, then fades the seekbar in or out based on the playback position.
 * Seekbar keeps a local slider position that resets whenever the caller supplies a new position or
 * duration. It animates the thumb toward that position with a spring and reports each drag value
 * as whole seconds. Every user action leaves through the lambda parameters.
 */
package mediaplayer.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import app.util.formatClock
import com.prilano.seekr.model.MediaControllerViewState
import theme2.SeekrTheme

/**
 * Main composable for controller view.
 */
@Composable
fun MediaControllerView(
    controllerState: MediaControllerViewState,
    onPlaybackClick: () -> Unit,
    onSeekForwardClick: () -> Unit,
    onSeekBackwardClick: () -> Unit,
    onPreviousClick: () -> Unit,
    onNextClick: () -> Unit,
    onSeekbarPositionChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(vertical = 10.dp),
    ) {
        // isOnDemand decides whether the seek buttons appear, and hasPrevious and hasNext enable
        // the skip buttons; the callbacks pass through unchanged.
        PlaybackBar(
            state = controllerState.playbackButtonState,
            onPlaybackClick = onPlaybackClick,
            showSeekButtons = controllerState.isOnDemand,
            previousEnabled = controllerState.hasPrevious,
            nextEnabled = controllerState.hasNext,
            onSeekForwardClick = onSeekForwardClick,
            onSeekBackwardClick = onSeekBackwardClick,
            onPreviousClick = onPreviousClick,
            onNextClick = onNextClick,
            modifier = Modifier
                .padding(bottom = 8.dp),
        )

        val playbackPosition = controllerState.playbackPosition
        // True unless the duration is exactly zero; a null position compares as not equal to zero,
        // so the container is visible while the content below draws nothing.
        val showPlaybackPosition = playbackPosition?.totalDurationSec != 0

        AnimatedVisibility(
            visible = showPlaybackPosition,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            controllerState.playbackPosition?.run {
                // A stream that is not on demand, or a negative duration, gets no seekbar even
                // while the fading container is visible.
                if (controllerState.isOnDemand && this.totalDurationSec > 0) {
                    Seekbar(
                        currentPositionSec = currentPositionSec,
                        totalDurationSec = totalDurationSec,
                        onSeekbarPositionChange = onSeekbarPositionChange,
                    )
                }
            }
        }
    }
}

/**
 * Sub-composable for progress.
 */
@Composable
internal fun Seekbar(
    currentPositionSec: Int,
    totalDurationSec: Int,
    onSeekbarPositionChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A negative position or a duration of zero or less emits nothing, so the slider never gets an
    // empty range such as 0f..0f.
    if (currentPositionSec < 0 || totalDurationSec <= 0) {
        return
    }

    // Keyed on both inputs, so when the player reports a new position, say 11 after 10, the state
    // is recreated at 11f and any local drag value is discarded.
    var sliderPosition by remember(currentPositionSec, totalDurationSec) { mutableFloatStateOf(currentPositionSec.toFloat()) }
    // The slider draws this spring-animated value instead of sliderPosition, so outside position
    // jumps glide rather than snap.
    val animateSliderValue by animateFloatAsState(
        targetValue = sliderPosition,
        animationSpec = spring(),
        label = "SliderAnimation",
    )

    Column(
        modifier = modifier,
    ) {
        // onValueChange fires on every drag step, not only on release, so the callback can run
        // many times per gesture; a drag to 42.7f stores 42.7f and reports 42.
        Slider(
            value = animateSliderValue,
            onValueChange = {
                sliderPosition = it
                onSeekbarPositionChange(sliderPosition.toInt()) // Trigger seek action
            },
            valueRange = 0f..(totalDurationSec.toFloat()),
            modifier = Modifier
                .height(25.dp),
            colors = customSliderColors(),
            thumb = {
                SliderDefaults.Thumb(
                    modifier = Modifier.size(16.dp),
                    interactionSource = remember { MutableInteractionSource() },
                    colors = SliderDefaults.colors(
                        thumbColor = Color.White,
                    ),
                )
            },
        )

        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Shows sliderPosition rather than the animated value, so the elapsed label changes at
            // once while the thumb is still moving.
            Text(
                text = formatClock(sliderPosition.toInt()),
                modifier = Modifier
                    .weight(1f),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodySmall,
                color = Color.White,
            )

            // Both labels have weight 1f, so the row splits evenly, with elapsed time at the left
            // edge and total time at the right.
            Text(
                text = formatClock(totalDurationSec),
                modifier = Modifier
                    .weight(1f),
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.bodySmall,
                color = Color.White,
            )
        }
    }
}

/**
 * Marked composable because reading MaterialTheme.colorScheme needs an active composition and
 * theme.
 */
@Composable
private fun customSliderColors(): SliderColors {
    return SliderDefaults.colors(
        thumbColor = Color.White,
        activeTrackColor = Color.White,
        inactiveTrackColor = MaterialTheme.colorScheme.secondary,
    )
}

/**
 * A fixed background color keeps the white track and labels visible in the preview.
 */
@Preview(showBackground = true, backgroundColor = 0xFF009000)
@Composable
private fun SeekbarPreview() {
    SeekrTheme {
        // Places the thumb at 10 of 100 seconds, a tenth of the way along the track.
        Seekbar(
            currentPositionSec = 10,
            totalDurationSec = 100,
            onSeekbarPositionChange = { },
        )
    }
}

/**
 * Compose renders one preview for each state the provider supplies.
 */
@Preview(showBackground = true, backgroundColor = 0xFF009000)
@Composable
private fun MediaControllerViewPreview(
    @PreviewParameter(MediaControllerViewStateProvider::class) controllerState: MediaControllerViewState,
) {
    SeekrTheme {
        MediaControllerView(
            controllerState = controllerState,
            onPlaybackClick = { },
            onSeekForwardClick = { },
            onSeekBackwardClick = { },
            onPreviousClick = { },
            onNextClick = { },
            onSeekbarPositionChange = { },
        )
    }
}
