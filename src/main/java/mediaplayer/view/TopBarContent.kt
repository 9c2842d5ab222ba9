package mediaplayer.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.prilano.seekr.model.PlayableMedia

/**
 * Custom top bar content for the media player.
 */
@Composable
fun RowScope.TopBarContent(
    media: PlayableMedia,
    onBack: () -> Unit,
    onOpenStationList: () -> Unit
) {
    // Forwards all three arguments unchanged, so back and station-list callbacks fire exactly as
    // the caller supplied them.
    TopBarActions(media, onBack, onOpenStationList)
}
