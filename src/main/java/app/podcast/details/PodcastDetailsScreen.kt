/*
 * Renders the podcast details screen from a SectionState and a paged list of media items. The
 * view-model overload collects the loading state and the paging flow, then passes both, together
 * with the view model's action handler, to the stateless overload. That overload shows an error
 * view, the details content or a centred progress indicator depending on the state. Previews call
 * the stateless overload with fixed states inside the app theme.
 */
package app.podcast.details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.common.ui.ErrorView
import app.ui.action.NavigateBackUiAction.INSTANCE as BackAction
import app.ui.action.RefreshUiAction.INSTANCE as RefreshAction
import app.ui.action.UiAction
import com.prilano.seekr.model.Podcast
import com.prilano.seekr.model.StatefulOnDemandMedia
import com.prilano.seekr.module.podcasts.details.PodcastDetailsViewModel
import section.SectionState
import theme2.SeekrTheme

@Composable
fun PodcastDetailsScreen(
    viewModel: PodcastDetailsViewModel,
    modifier: Modifier = Modifier,
) {
    // Lifecycle-aware collection pauses while the screen is in the background, so uiState keeps
    // its last value until collection resumes.
    val uiState by viewModel.loadingStateFlow.collectAsStateWithLifecycle()
    // Paging items are collected apart from uiState, so the list tracks its own load states
    // whatever the section state is.
    val pagingItems = viewModel.detailsFlow.collectAsLazyPagingItems()

    PodcastDetailsScreen(
        state = uiState,
        pagingItems = pagingItems,
        onAction = viewModel::handleUiAction,
        modifier = modifier,
    )
}

@Composable
fun PodcastDetailsScreen(
    state: SectionState,
    pagingItems: LazyPagingItems<StatefulOnDemandMedia>,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Because the when below reads the current state, a switch to LoadingState takes the else
        // branch at once, so nothing from the previous state is drawn during the fade-out.
        AnimatedVisibility(
            visible = state !is SectionState.LoadingState,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Any other SectionState subtype falls to else and draws nothing, while the spinner
            // stays hidden too.
            when (state) {
                is SectionState.ErrorState -> {
                    // Both buttons only send an action, so navigation and reloading are decided by
                    // whoever handles onAction.
                    ErrorView(
                        onBackClick = { onAction(BackAction) },
                        onRetry = { onAction(RefreshAction) }
                    )
                }

                is PodcastDetailsScreenState -> PodcastDetailsContent(
                    state = state,
                    pagingItems = pagingItems,
                    onAction = onAction
                )

                else -> {}
            }
        }
        // The spinner sits outside AnimatedVisibility, so it appears and disappears without a
        // fade.
        if (state is SectionState.LoadingState) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // This align overrides the Box's TopStart content alignment for this child only.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ErrorPreview() {
    FullScreenPreview(
        uiState = SectionState.ErrorState(Throwable("Test error"))
    )
}

@Composable
private fun FullScreenPreview(
    uiState: SectionState = SectionState.LoadingState,
) {
    SeekrTheme {
        // onAction below ignores every action, so buttons do nothing in the preview.
        val pagingItems = stateFlow.collectAsLazyPagingItems()

        PodcastDetailsScreen(
            state = uiState,
            pagingItems = pagingItems,
            onAction = { }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun LoadingPreview() {
    FullScreenPreview(
        uiState = SectionState.LoadingState
    )
}

@Preview(showBackground = true)
@Composable
private fun PodcastDetailsPreview() {
    // Drives the PodcastDetailsScreenState branch with an empty podcast.
    FullScreenPreview(
        uiState = PodcastDetailsScreenState(Podcast.EMPTY, false)
    )
}
