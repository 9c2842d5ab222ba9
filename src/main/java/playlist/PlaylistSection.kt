/*
 * Draws one playlist as a titled card inside a feed. The section state is cast to PlaylistState,
 * and actions from the card are forwarded to the caller's onAction.
 */
package playlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.action.UiAction
import app.ui.text.SectionTitleWithAction
import discover.view.DiscoverAudioItem
import section.SectionState

/** One playlist's card under the block's title; the card opens the playlist. */
@Composable
fun PlaylistSection(
    section: SectionState,
    contentPadding: PaddingValues,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any state that is not a PlaylistState, including loading and error, makes the composable
    // return early and draw nothing.
    val state = section as? PlaylistState ?: return
    Column(modifier = modifier.padding(contentPadding), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        SectionTitleWithAction(text = state.title)
        // Each action from the card is cast to UiAction before it is forwarded; a value of another
        // type would throw ClassCastException.
        DiscoverAudioItem(playlist = state.playlist, onAction = { onAction(it as UiAction) })
    }
}
