/*
 * Renders a highlights playlist section from a SectionState. The public overload collects the view
 * model's state and passes it, with the view model's action handler, to a stateless overload that
 * the previews also call. While loading, a full-size loading view is shown and other content is
 * hidden. An error shows a view whose buttons send back and refresh actions. A loaded
 * HighlightsPlaylistScreenState shows the genre and its playlist items.
 */
package app.highlights2

import app.ui.action.NavigateBackUiAction.INSTANCE as BackAction
import app.ui.action.RefreshUiAction.INSTANCE as RefreshAction
import app.ui.action.UiAction
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.prilano.seekr.module.playlist.drarifen.HighlightsPlaylistViewModel
import section.SectionState
import app.common.ui.ErrorView
import app.common.ui.LoadingView
import theme2.SeekrTheme

@Composable
fun HighlightsPlaylistScreen(
    viewModel: HighlightsPlaylistViewModel,
    modifier: Modifier = Modifier
) {
    // Collection follows the lifecycle, so state updates are only gathered while the screen is at
    // least started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    HighlightsPlaylistScreen(
        sectionState = uiState,
        onAction = viewModel::onAction,
        modifier = modifier
    )
}

@Composable
internal fun HighlightsPlaylistScreen(
    sectionState: SectionState,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The same flag hides the content and shows the loading view, so the two are never drawn
    // together.
    val isLoading = sectionState is SectionState.LoadingState

    AnimatedVisibility(
        modifier = modifier.fillMaxSize(),
        visible = !isLoading,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Any state other than these two, including LoadingState reaching this block, falls to the
        // empty else and draws nothing.
        when (sectionState) {
            is SectionState.ErrorState -> {
                ErrorView(
                    showRetryButton = true,
                    onBackClick = { onAction(BackAction) },
                    onRetry = { onAction(RefreshAction) }
                )
            }

            is HighlightsPlaylistScreenState -> {
                HighlightsPlaylistDetailsContent(
                    genre = sectionState.genre,
                    playlistItems = sectionState.playlistItems,
                    onAction = onAction
                )
            }

            else -> {}
        }
    }

    // This sits outside AnimatedVisibility, so it appears and disappears without a fade. It uses a
    // fresh Modifier, not the caller's modifier.
    if (isLoading) {
        LoadingView(Modifier.fillMaxSize())
    }
}

@Preview(showBackground = true)
@Composable
private fun HighlightsPlaylistScreenErrorPreview() {
    SeekrTheme {
        HighlightsPlaylistScreen(
            sectionState = SectionState.ErrorState(Throwable()),
            onAction = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun HighlightsPlaylistScreenLoadingPreview() {
    SeekrTheme {
        HighlightsPlaylistScreen(
            sectionState = SectionState.LoadingState,
            onAction = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun HighlightsPlaylistScreenSuccessPreview() {
    SeekrTheme {
        HighlightsPlaylistScreen(
            sectionState = HighlightsPlaylistScreenState(
                genre = com.prilano.seekr.model.Genre.EMPTY.copy(name = "Genre"),
                playlistItems = emptyList()
            ),
            onAction = {}
        )
    }
}
