/*
 * Shows a playlist's details screen. The first overload collects the view model's SectionState and
 * hands it, together with the view model's onAction, to the stateless overload. That overload
 * chooses between loading, error and loaded views, and turns every tap into a UiAction. In the
 * loaded list, each item's action carries its index and the full item list.
 */
package playlist.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.ui.ErrorView
import app.common.ui.LoadingView
import app.common.ui.RefreshableContent
import app.ui.action.NavigateBackUiAction.INSTANCE as BackAction
import app.ui.action.PlayItemAction
import app.ui.action.RefreshUiAction.INSTANCE as RefreshAction
import app.ui.action.SelectItemAction
import app.ui.action.UiAction
import com.prilano.seekr.module.playlist.details.PlaylistDetailsViewModel
import details.PlaylistDetails
import discover.view.DiscoverAudioItem
import playlist.item.PlaylistItem
import section.SectionState

/** A playlist's card and its items; a row plays from that item and opens the player. */
@Composable
fun PlaylistDetailsScreen(
    viewModel: PlaylistDetailsViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and
    // recomposes on each new state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    PlaylistDetailsScreen(state, viewModel::onAction, modifier)
}

/**
 * This overload needs no view model, so it can be driven by a state and a callback alone.
 */
@Composable
fun PlaylistDetailsScreen(
    state: SectionState,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any SectionState other than loading, error or PlaylistDetails falls to else and draws
    // nothing.
    when (state) {
        is SectionState.LoadingState -> LoadingView(modifier.fillMaxSize())
        is SectionState.ErrorState -> ErrorView(
            modifier = modifier.fillMaxSize(),
            onRetry = { onAction(RefreshAction) },
            onBackClick = { onAction(BackAction) },
        )
        is PlaylistDetails -> RefreshableContent(onRefresh = { onAction(RefreshAction) }, modifier = modifier.fillMaxSize()) {
            LazyColumn {
                item {
                    // The header card gets a no-op callback, so taps on it send no action.
                    DiscoverAudioItem(state.playlist, onAction = {}, modifier = Modifier.padding(20.dp))
                    Text(state.playlist.shortDescription, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(horizontal = 20.dp))
                }
                // The full list and the index are sent, so tapping the third row sends index 2
                // along with all items. A row tap sends PlayItemAction, while the button sends
                // SelectItemAction.
                itemsIndexed(state.items) { index, item ->
                    PlaylistItem(
                        playlistItem = item,
                        onClick = { onAction(PlayItemAction(index, state.items)) },
                        onButtonClick = { onAction(SelectItemAction(index, state.items)) },
                    )
                    // A divider follows every row, including the last one.
                    HorizontalDivider(color = MaterialTheme.colorScheme.outline)
                }
                // A Spacer with 16 dp padding on each side is 32 dp tall, which leaves room below
                // the final divider.
                item { Spacer(Modifier.padding(16.dp)) }
            }
        }
        else -> Unit
    }
}
