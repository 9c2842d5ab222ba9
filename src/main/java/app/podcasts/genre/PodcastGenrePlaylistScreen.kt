/*
 * Renders a podcast genre screen from a view model's SectionState stream. The stateful entry
 * collects genreState and passes it to a stateless composable. That composable crossfades between
 * a loading view, the loaded genre section and an error view. Every user event goes back through
 * one onAction callback into the view model's onUiAction. The loaded section wraps a scaffold in
 * pull-to-refresh and tints the top bar and the list's gradient with the genre's background
 * colour.
 */
package app.podcasts.genre

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.ui.ErrorView
import app.common.ui.LoadingView
import app.common.ui.RefreshableContent
import app.ui.action.NavigateBackUiAction.INSTANCE as BackAction
import app.ui.action.FollowAction
import app.ui.action.RefreshUiAction.INSTANCE as RefreshAction
import app.ui.action.UiAction
import app.util.getColor
import app.util.gradientBackground
import com.prilano.seekr.model.Genre
import com.prilano.seekr.module.podcasts.genre.PodcastGenreViewModel
import follow.FollowButton
import resources.Drawables
import section.SectionState
import ui.topbar.CustomTopBar

/** A podcast genre: its picture, name and description, then its podcasts. */
@Composable
fun PodcastGenrePlaylistScreen(
    viewModel: PodcastGenreViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen keeps the last value it received until it resumes.
    val uiState by viewModel.genreState.collectAsStateWithLifecycle()
    PodcastGenrePlaylist(
        uiState = uiState,
        onAction = viewModel::onUiAction,
        modifier = modifier,
    )
}

@Composable
fun PodcastGenrePlaylist(
    uiState: SectionState,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The crossfade target is a Boolean, so it animates only when moving into or out of loading; a
    // change between loaded and error swaps content without a fade. The branches below read the
    // outer uiState, not the lambda's parameter. A state that is neither loading,
    // PodcastGenreUiStateContent nor ErrorState draws nothing.
    Crossfade(
        modifier = modifier,
        targetState = uiState is SectionState.LoadingState,
        label = uiState.toString(),
    ) { loading ->
        if (loading) {
            LoadingView(modifier = Modifier.fillMaxSize())
        } else if (uiState is PodcastGenreUiStateContent) {
            PodcastGenreSection(genre = uiState.genre, onAction = onAction)
        } else if (uiState is SectionState.ErrorState) {
            // Retry sends RefreshAction, the same action as pull-to-refresh in the loaded section,
            // so both reload paths reach the view model as one action.
            ErrorView(
                onRetry = { onAction(RefreshAction) },
                onBackClick = { onAction(BackAction) },
            )
        }
    }
}

@Composable
private fun PodcastGenreSection(
    genre: Genre,
    onAction: (UiAction) -> Unit,
) {
    RefreshableContent(onRefresh = { onAction(RefreshAction) }) {
        // The follow button shows genre.isFollowing and sends FollowAction with the genre id, so
        // its look changes only once the view model emits a new genre.
        Scaffold(
            topBar = {
                CustomTopBar(
                    containerColor = getColor(genre.backgroundColor),
                    actions = {
                        FollowButton(
                            onClick = { onAction(FollowAction(genre.id)) },
                            isFollowing = genre.isFollowing,
                        )
                    },
                    navigationClick = { onAction(BackAction) },
                    icon = Drawables.backArrow,
                )
            },
        ) { innerPadding ->
            LazyColumn(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .gradientBackground(listOf(getColor(genre.backgroundColor), MaterialTheme.colorScheme.primary)),
            ) {
                // The list holds a single item, the genre's info block, which gets onAction for
                // its own events.
                item { PodcastGenreInfoContent(genre, onAction) }
            }
        }
    }
}
