/*
 * Shows the Radio area as a row of tab chips over the selected tab's content, driven by a
 * RadioUiState. The stateful entry collects the view model's state and a separate dialog flag. It
 * shows the add-to-follows dialog while the flag is true. It forwards actions to onUiAction and
 * show taps to openRadioShow. The stateless overload maps each listed state subtype to one view:
 * loading, an error with retry, a station list, the genres or the shows list.
 */
package app.radio.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.ui.AddToFollowsDialog
import app.common.ui.ErrorView
import app.common.ui.FilterChips
import app.common.ui.LoadingView
import app.ui.action.FilterChipClickedAction
import app.ui.action.FollowRadioShowAction
import app.ui.action.MusicRadioGenreAction
import app.ui.action.SelectTabAction
import app.ui.action.ToggleFollowDialogAction
import app.ui.action.UiAction
import com.prilano.seekr.module.radio.RadioUiState
import com.prilano.seekr.module.radio.RadioViewModel
import com.prilano.seekr.module.radio.model.RadioTab
import dalvalix.DalvaLixList
import filter.FilterChip
import ui.radio.genre.GenreList

@Composable
fun RadioScreen(
    viewModel: RadioViewModel,
    modifier: Modifier = Modifier,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val showDialog by viewModel.showDialogFlow.collectAsStateWithLifecycle()
    if (showDialog) {
        // Dismissing only sends ToggleFollowDialogAction(false); the dialog stays until the view
        // model's flag flow emits false.
        AddToFollowsDialog(onDismissRequest = { viewModel.onUiAction(ToggleFollowDialogAction(false)) })
    }
    RadioScreen(state = state, onAction = viewModel::onUiAction, onShowClick = viewModel::openRadioShow, modifier = modifier)
}

/** The tab chips over the selected tab's content. */
@Composable
fun RadioScreen(
    state: RadioUiState,
    onAction: (UiAction) -> Unit,
    onShowClick: (Int, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxSize()) {
        // Chips are built from every RadioTab entry in declaration order. Tapping one sends the
        // chip's filter value, not a RadioTab.
        FilterChips(
            selections = RadioTab.entries.map { FilterChip(it) },
            selected = FilterChip(state.tab),
            onSelected = { onAction(FilterChipClickedAction(it.filter)) },
        )
        when (state) {
            is RadioUiState.TabUpdated -> LoadingView(Modifier.fillMaxSize())
            is RadioUiState.TabLoadError -> ErrorView(onRetry = { onAction(SelectTabAction(state.tab)) })
            is RadioUiState.TabOffline -> ErrorView(isNetworkError = true, onRetry = { onAction(SelectTabAction(state.tab)) })
            is RadioUiState.MyRadioLoaded -> StationsList(state.stations, onAction)
            is RadioUiState.AllStationsLoaded -> StationsList(state.stations, onAction)
            is RadioUiState.GenresLoaded -> GenreList(
                genres = state.genres,
                onGenreClick = { id, _, _ -> onAction(MusicRadioGenreAction(id)) },
                onGenreFollowClick = onAction,
            )
            is RadioUiState.DalvaLixLoaded -> DalvaLixList(state.dalvaLix, onShowClick, { onAction(FollowRadioShowAction(it)) })
        }
    }
}
