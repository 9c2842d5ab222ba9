/*
 * Draws a playback control that switches between a loading spinner and an icon button based on
 * PlaybackButtonState, animating each change with AnimatedContent. The isMini flag picks the size,
 * the tint, the spinner padding and whether mini or full icons are used. Two previews show the
 * full and mini variants for the states their preview parameter providers supply, both wrapped in
 * SeekrTheme.
 */
package mediaplayer.view

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.prilano.seekr.model.PlaybackButtonState
import resources.Drawables
import resources.Strings
import theme2.SeekrTheme
import ui.button.TimedResetIconButton

/**
 * The full variant tints with onPrimary, so this preview sets a background colour behind it.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0x93C
)
@Composable
private fun FullPlayerPlayBackButtonPreview(
    @PreviewParameter(PlaybackButtonStateOnDemandProvider::class) state: PlaybackButtonState
) {
    SeekrTheme {
        PlaybackButton(
            playbackButtonState = state,
            onClick = {},
            isMini = false
        )
    }
}

@Preview(
    showBackground = true
)
@Composable
private fun MiniPlayerPlayBackButtonPreview(
    @PreviewParameter(PlaybackButtonStateLiveProvider::class) state: PlaybackButtonState
) {
    SeekrTheme {
        PlaybackButton(
            playbackButtonState = state,
            onClick = {},
            isMini = true
        )
    }
}

@Composable
fun PlaybackButton(
    playbackButtonState: PlaybackButtonState,
    onClick: () -> Unit,
    isMini: Boolean,
    modifier: Modifier = Modifier,
) {
    // Mini is 30dp and full is 55dp; the same size goes to the outer Box, the spinner and the icon
    // button.
    val iconSize = if (isMini) 30.dp else 55.dp
    val tintColor =
        if (isMini) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onPrimary

    AnimatedContent(
        targetState = playbackButtonState,
        label = "AnimatePlaybackButton",
    ) { state ->
        Box(
            modifier = modifier.size(iconSize),
            contentAlignment = Alignment.Center
        ) {
            // Loading shows a spinner instead of a button, so there is nothing to click while
            // loading. The padding shrinks the ring: 55dp minus 10dp per side leaves 35dp, and
            // mini 30dp minus 5dp per side leaves 20dp.
            if (state == PlaybackButtonState.Loading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(iconSize)
                        .padding(if (isMini) 5.dp else 10.dp),
                    color = tintColor,
                    strokeWidth = 3.dp
                )
            } else {
                // Stop and Pause have their own icons; every other non-loading state falls back to
                // the "other" icon set.
                val icon = if (state == PlaybackButtonState.Stop) {
                    if (isMini) Drawables.stopStateIconMini else Drawables.stopStateIconFull
                } else if (state == PlaybackButtonState.Pause) {
                    if (isMini) Drawables.pauseStateIconMini else Drawables.pauseStateIconFull
                } else {
                    if (isMini) Drawables.otherStateIconMini else Drawables.otherStateIconFull
                }

                // The content description uses the same Stop, Pause and otherwise mapping, but it
                // reads the playbackButtonState parameter rather than the animated state.
                val label = if (playbackButtonState == PlaybackButtonState.Stop) {
                    Strings.stopStateLabel
                } else if (playbackButtonState == PlaybackButtonState.Pause) {
                    Strings.pauseStateLabel
                } else {
                    Strings.otherStateLabel
                }

                TimedResetIconButton(
                    icon = icon,
                    onClick = onClick,
                    modifier = Modifier.size(iconSize),
                    tint = tintColor,
                    contentDescriptionRes = label
                )
            }
        }
    }
}
