package mediaplayer.view

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prilano.seekr.model.MediaPlayerState
import com.prilano.seekr.model.PlayableMedia
import com.prilano.seekr.model.Station
import app.util.background
import app.util.getColor
import theme2.ColorPalette
import common.ui.nowplaying.TopAreaInfoSection
import mediaplayer.UiActionHandler

@Composable
fun PlayerInfoItem(
    isFullscreen: Boolean,
    media: PlayableMedia,
    context: Context,
    infoPadding: PaddingValues,
    actionButtons: List<Any>,
    onToggleFullscreen: () -> Unit,
    state: MediaPlayerState,
    onPlayPause: () -> Unit,
    onSkipForward: () -> Unit,
    onSkipBackward: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onSeek: UiActionHandler,
    onDragEnd: UiActionHandler,
    onTap: UiActionHandler
) {
    // Fullscreen casts media to Station; any other PlayableMedia in fullscreen throws
    // ClassCastException here.
    val backgroundModifier = if (isFullscreen) {
        // Gradient runs from the station's primary colour to its secondary colour, ending on the
        // palette accent.
        val gradientColors = listOf(
            (media as Station).primaryColor.getColor(),
            media.secondaryColor.getColor(),
            ColorPalette.accent()
        )
        Modifier.background(gradientColors)
    } else {
        Modifier
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = backgroundModifier
    ) {
        showMediaPlayerImageDirect(isFullscreen, media.fullPlayerImageUrl)

        // A null title falls back to an empty string, so the info section always receives text.
        val title = media.getMediaPlayerTitle(context) ?: ""
        val subtitle = media.getMediaPlayerSubtitle()
        TopAreaInfoSection(
            title = title,
            subtitle = subtitle,
            actions = actionButtons,
            modifier = if (isFullscreen) {
                Modifier.padding(infoPadding)
            } else {
                Modifier
            },
            onToggleFullscreen = onToggleFullscreen,
            maxLines = 4
        )

        // Fullscreen controls get 20dp horizontal and 5dp vertical padding; inline controls get
        // none.
        val controlModifier = if (isFullscreen) {
            Modifier.padding(horizontal = 20.dp, vertical = 5.dp)
        } else {
            Modifier
        }
        showMediaControllerDirect(
            state = state,
            onPlayPause = onPlayPause,
            onSkipForward = onSkipForward,
            onSkipBackward = onSkipBackward,
            onPrevious = onPrevious,
            onNext = onNext,
            onSeek = onSeek,
            modifier = controlModifier
        )

        // Drag-end handler is passed as the popup callback and the tap handler as the state-change
        // callback.
        displayCta(
            media = media,
            showPopup = onDragEnd,
            onStatesChange = onTap
        )
    }
}
