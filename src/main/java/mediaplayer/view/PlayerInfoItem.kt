/*
 * Lays out the player info panel as a centered vertical column of artwork, then title and
 * subtitle, then playback controls, then call-to-action views. The isFullscreen flag drives the
 * styling: it adds a gradient background and padding to the info and control areas, and it is
 * passed to the artwork. User actions go unchanged to the caller's callbacks, so the panel keeps
 * no state of its own.
 */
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
import com.prilano.seekr.model.Cta

@Composable
fun PlayerInfoItem(
    isFullscreen: Boolean,
    media: PlayableMedia,
    context: Context,
    infoPadding: PaddingValues,
    actionButtons: List<String>,
    onToggleFullscreen: () -> Unit,
    state: MediaPlayerState,
    onPlayPause: () -> Unit,
    onSkipForward: () -> Unit,
    onSkipBackward: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onSeek: (Int) -> Unit,
    onDragEnd: (Cta?) -> Unit,
    onTap: (String?) -> Unit
) {
    val backgroundModifier = if (isFullscreen) {
        // Fullscreen requires the media to be a Station. The gradient runs from its primary colour
        // through its secondary colour to the palette accent, and the smart cast lets the next
        // line read secondaryColor directly.
        val gradientColors = listOf(
            getColor((media as Station).primaryColor),
            getColor(media.secondaryColor),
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
        MediaPlayerImage(isFullscreen, media.getFullPlayerImageUrl())

        // A null title falls back to an empty string, so the info section always gets text.
        val title = media.getMediaPlayerTitle(context) ?: ""
        val subtitle = media.getMediaPlayerSubtitle()
        // actionButtons fill the genres slot. The info button toggles fullscreen, so this section
        // switches the layout's mode.
        TopAreaInfoSection(
            title = title,
            description = subtitle,
            genres = actionButtons,
            modifier = if (isFullscreen) {
                Modifier.padding(infoPadding)
            } else {
                Modifier
            },
            onInfoButtonClick = onToggleFullscreen,
            maxLines = 4
        )

        val controlModifier = if (isFullscreen) {
            Modifier.padding(horizontal = 20.dp, vertical = 5.dp)
        } else {
            Modifier
        }
        MediaController(
            state = state,
            onPlayPause = onPlayPause,
            onForward = onSkipForward,
            onRewind = onSkipBackward,
            onPrevious = onPrevious,
            onNext = onNext,
            onSeek = onSeek,
            modifier = controlModifier
        )

        // CTA clicks reach onDragEnd with a possibly null Cta, and contest clicks reach onTap with
        // a possibly null string.
        DisplayCtaView(
            media = media,
            onCtaClick = onDragEnd,
            onContestClick = onTap
        )
    }
}
