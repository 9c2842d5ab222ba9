/*
 * Renders the radio station details screen from a view model's state. RadioStationDetailsScreen
 * collects that state, keeps a local flag for the pinned-station dialog and passes both to the
 * stateless RadioStationDetailsView, whose user actions go back through viewModel.onAction. The
 * view fades the content in once the state leaves Loading and shows a centred spinner while
 * loading. The previews call the view directly with fixed states and no-op callbacks.
 */
package com.prilano.seekr.module.radio.details

import app.ui.action.NavigateBackUiAction.INSTANCE as BackAction
import app.ui.action.RefreshUiAction.INSTANCE as RefreshAction
import app.ui.action.UiAction
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.radio.details.RadioStationDetailsContent
import app.drarifen.DrariFenState as AudioHighlightsState
import theme2.SeekrTheme
import app.common.ui.WelleTixStationDialog
import app.common.ui.ErrorView
import app.radio.view.stations

@Composable
fun RadioStationDetailsScreen(
    viewModel: RadioStationDetailsViewModel,
    modifier: Modifier = Modifier
) {
    // Collection follows the lifecycle, so the state only updates while the screen's lifecycle is
    // at least started.
    val contentState by viewModel.uiState.collectAsStateWithLifecycle()

    // Kept with remember, so the flag survives recomposition but not recreation of the screen.
    val showPinnedDialog = remember { mutableStateOf(false) }

    if (showPinnedDialog.value) {
        // The first callback hides the dialog and then dispatches the back action; the second only
        // hides it.
        WelleTixStationDialog({
            showPinnedDialog.value = false
            viewModel.onAction(BackAction)
        }, { showPinnedDialog.value = false })
    }

    // The pinned callback just sets the flag, so the dialog above appears on the next
    // recomposition.
    RadioStationDetailsView(contentState, viewModel::onAction, { showPinnedDialog.value = true }, modifier)
}

@Composable
fun RadioStationDetailsView(
    state: RadioDetailsState,
    onAction: (UiAction) -> Unit,
    onPinnedClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Content is shown for every state but Loading, with a fade in and a fade out.
        AnimatedVisibility(
            visible = state !is RadioDetailsState.Loading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The empty Loading branch draws nothing, so the content area stays blank while this
            // block fades out.
            when (state) {
                is RadioDetailsState.Loading -> {}

                is RadioDetailsState.Error -> {
                    // Retrying only dispatches RefreshAction and leaves reloading to the action
                    // handler.
                    ErrorView(onRetry = { onAction(RefreshAction) })
                }

                is RadioDetailsState.StationDetails -> {
                    RadioStationDetailsContent(
                        station = state.station,
                        nowPlayingContent = state.nowPlayingContent,
                        isStationPlayingInMediaPlayer = state.isStationPlayingInMediaPlayer,
                        showsComponent = state.showsComponent,
                        highlightsComponent = state.highlightsComponent,
                        contestsComponent = state.contestsComponent,
                        showPinnedDialog = onPinnedClick,
                        onAction = onAction
                    )
                }
            }
        }

        // The spinner sits outside the animated block, so it appears and disappears without a
        // fade.
        if (state is RadioDetailsState.Loading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun LoadingPreview() {
    FullScreenPreview(RadioDetailsState.Loading)
}

@Preview(showBackground = true)
@Composable
private fun RadioStationDetailsPreview() {
    // Uses the first sample station, empty shows, highlights and contests, and no now-playing
    // content.
    FullScreenPreview(
        RadioDetailsState.StationDetails(
            stations.first(),

            isStationPlayingInMediaPlayer = false,
            showsComponent = AudioHighlightsState.Empty,
            highlightsComponent = AudioHighlightsState.Empty,
            contestsComponent = AudioHighlightsState.Empty,
            nowPlayingContent = null,
        )
    )
}

@Preview(showBackground = true)
@Composable
private fun ErrorPreview() {
    FullScreenPreview(RadioDetailsState.Error(Throwable("Test error")))
}

/**
 * Wraps the view in the app theme and defaults to Loading when no state is given.
 */
@Composable
private fun FullScreenPreview(
    contentState: RadioDetailsState = RadioDetailsState.Loading
) {
    SeekrTheme {
        RadioStationDetailsView(
            state = contentState,
            onAction = {},
            onPinnedClick = {}
        )
    }
}
