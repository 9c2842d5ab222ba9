/*
 * Shows the discover screen and opens a contest-detail bottom sheet when a contest is picked. The
 * view-model overload collects UI state and keeps two pieces of local state: whether the sheet is
 * shown and which contest it shows. It passes state and callbacks to the stateless overload, which
 * hands them to TabScreen. FullPageComponent picks the audio or contest screen from the single-tab
 * item's type, and every callback sends its action back to the view model.
 */
package discover.view

import app.ui.action.ContestDetailAction
import app.ui.action.ContestOpenedAction
import app.ui.action.NavigateToGeneralContestAction.INSTANCE as DismissAction
import app.ui.action.NameAction
import app.ui.action.SearchQueryAction
import app.ui.action.UiAction
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.home.sections.BottomSheet
import com.prilano.seekr.model.Contest
import com.prilano.seekr.module.discover.DiscoverState
import com.prilano.seekr.module.discover.DiscoverViewModel
import contest.view.ContestDetailBottomSheet
import filter.TabScreen
import app.drarifen.DrariFenState as AudioHighlightsState
import app.drarifen.HomeContestsItem
import app.drarifen.PlaylistsState
import theme2.SeekrTheme

@Composable
fun DiscoverScreen(
    viewModel: DiscoverViewModel,
    modifier: Modifier = Modifier
) {
    // Collection follows the lifecycle, so UI state is not gathered while the screen is below the
    // started state.
    val state by viewModel.getUiState().collectAsStateWithLifecycle()
    // Both values survive recomposition through remember; closing the sheet resets only this flag,
    // and the last contest stays selected.
    var sheetVisible by remember { mutableStateOf(false) }
    var selectedContest by remember { mutableStateOf<Contest?>(null) }

    // The sheet is composed only while the flag is true, and both dismiss paths clear it.
    if (sheetVisible) {
        BottomSheet(
            onDismiss = { sheetVisible = false }
        ) {
            // While no contest has been selected the sheet has no content.
            selectedContest?.let { contest ->
                ContestDetailBottomSheet(
                    contest = contest,
                    onLiveContestClick = { viewModel.onAction(ContestOpenedAction(it)) },
                    onUrlContestClick = { viewModel.onAction(ContestDetailAction(it)) },
                    onOpenContestInWebView = { viewModel.onAction(SearchQueryAction(it)) },
                    onDismiss = { sheetVisible = false },
                    onGeneralContest = { viewModel.onAction(DismissAction) },
                )
            }
        }
    }

    // The contest is set in the same click handler that sets the flag, so the sheet shows that
    // contest when it opens; the click also sends a NameAction with "contests".
    DiscoverScreen(
        state = state,
        onContestClick = { contest ->
            selectedContest = contest
            sheetVisible = true
            viewModel.onAction(NameAction("contests"))
        },
        onAction = viewModel::onAction,
        modifier = modifier,
        isInternetAvailable = viewModel::isInternetAvailable
    )
}

@Composable
fun DiscoverScreen(
    state: DiscoverState,
    onContestClick: (Contest) -> Unit,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
    isInternetAvailable: (Context) -> Boolean
) {
    // Single content must be a SingleTab, because any other TabContent type throws
    // ClassCastException here; list content draws nothing.
    TabScreen(
        state = state,
        filters = DiscoverState.tabs(),
        renderSingleContent = { tabContent ->
            FullPageComponent(
                (tabContent as filter.TabContent.SingleTab).item,
                onContestClick,
                onAction
            )
        },
        onAction = { onAction(it as UiAction) },
        modifier = modifier,
        isInternetAvailable = isInternetAvailable,
        renderListContent = {}
    )
}

/**
 * The preview uses sample states and no-op callbacks, and reports the internet as available.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun DiscoverScreenPreview(
    @PreviewParameter(DiscoverStatePreviewProvider::class)
    state: DiscoverState
) {
    SeekrTheme {
        DiscoverScreen(
            state = state,
            onContestClick = {},
            onAction = {},
            isInternetAvailable = { _ -> true }
        )
    }
}

@Composable
private fun FullPageComponent(
    state: AudioHighlightsState,
    onContestClick: (Contest) -> Unit,
    onAction: (UiAction) -> Unit
) {
    // Any other item type draws nothing, and each callback casts its argument to the type the
    // parent callbacks expect.
    when (state) {
        is PlaylistsState -> {
            DiscoverAudioScreen(
                state = state.playlists,
                onAction = { onAction(it as UiAction) }
            )
        }
        is HomeContestsItem -> {
            DiscoverContestsScreen(
                state = state.contests,
                onContestClick = { onContestClick(it as Contest) },
                onAction = { onAction(it as UiAction) }
            )
        }
        else -> {}
    }
}
