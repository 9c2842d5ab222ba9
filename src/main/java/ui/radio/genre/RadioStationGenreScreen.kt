/*
 * Shows a radio station genre screen driven by a SectionState. The entry composable collects the
 * view model's genreState and hands the current value, with the view model's onAction, to a
 * stateless composable. That composable switches between a loading view, the genre section for
 * PodcastGenreUiStateContent, and an error view. Every user gesture (refresh, retry, follow, back)
 * becomes a UiAction sent through the one onAction callback.
 */
package ui.radio.genre

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.podcasts.genre.PodcastGenreUiStateContent
import app.util.getColor
import app.util.gradientBackground

import com.prilano.seekr.model.Genre
import com.prilano.seekr.module.radio.genre.RadioStationGenreViewModel

import follow.FollowButton

import resources.Drawables
import resources.Strings

import theme2.ColorPalette
import theme2.SeekrTheme

import app.ui.action.NavigateBackUiAction.INSTANCE as BackAction
import app.ui.action.FollowAction
import app.ui.action.RefreshUiAction.INSTANCE as RefreshAction
import app.ui.action.UiAction

import app.common.ui.ErrorView
import app.common.ui.LoadingView
import app.common.ui.RefreshableContent
import ui.radio.genre.SectionStatePreviewProvider as PreviewFixtures

import section.SectionState

import ui.topbar.CustomTopBar

@Composable
fun RadioStationGenrePlaylistScreen(
    viewModel: RadioStationGenreViewModel,
    modifier: Modifier = Modifier
) {
    // Collection runs only while the lifecycle is at least STARTED, so updates arriving while the
    // screen is in the background are not collected.
    val lifecycleAwareState: State<SectionState> = viewModel.genreState.collectAsStateWithLifecycle()
    // Reading the State's value here, inside composition, is what makes this composable recompose
    // on each new SectionState.
    val uiState = unwrapUiState(state = lifecycleAwareState)
    RadioStationGenrePlaylist(
        uiState = uiState,
        modifier = modifier,
        onAction = viewModel::onAction
    )
}

@Composable
fun RadioStationGenrePlaylist(
    uiState: SectionState,
    onAction: (action: UiAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The crossfade target is a Boolean, so only a switch into or out of LoadingState animates. A
    // change between content and error recomposes inside the same non-loading branch with no fade.
    Crossfade(
        modifier = modifier,
        targetState = uiState is SectionState.LoadingState,
        label = uiState.toString()
    ) { loadingState: Boolean ->
        if (loadingState) {
            LoadingView(modifier = Modifier.fillMaxSize())
        } else if (uiState is PodcastGenreUiStateContent) {
            RadioStationGenreSection(
                genre = uiState.genre,
                onAction = onAction)
        } else if (uiState is SectionState.ErrorState) {
            // Retry sends the same RefreshAction as the section's refresh gesture, and back sends
            // the shared NavigateBackUiAction instance.
            ErrorView(
                onBackClick = { onAction(BackAction) },
                onRetry = { refreshGenres(onAction = onAction) },
            )
        }
    }
}

private fun unwrapUiState(state: State<SectionState>): SectionState = state.value

/**
 * Sends a refresh action through the given callback
 */
private fun refreshGenres(onAction: (event: UiAction) -> Unit) {
    // Keeping the refresh in one helper means the error view and RefreshableContent always emit
    // the identical action object.
    onAction(RefreshAction)
}

@Composable
fun RadioStationGenreSection(
    genre: Genre,
    onAction: (event: UiAction) -> Unit,
    modifier: Modifier = Modifier
) {
    RefreshableContent(
        modifier = modifier,
        onRefresh = { refreshGenres(onAction = onAction) }
    ) {
        // The top bar and the list gradient both start from genre.backgroundColor, so they match.
        // The follow button reads genre.isFollowing, so its look changes only after the view model
        // emits an updated genre.
        Scaffold(
            topBar = {
                CustomTopBar(
                    containerColor = getColor(color = genre.backgroundColor),
                    icon = Drawables.topBarIcon,
                    title = { Text(stringResource(Strings.topBarTitle)) },
                    actions = {
                        FollowButton(
                            isFollowing = genre.isFollowing,
                            onClick = { onAction(FollowAction(id = genre.id)) }
                        )
                    },
                    navigationClick = { onAction(BackAction) }
                )
            }
        ) { innerPadding ->
            // Inner Content
            LazyColumn(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .gradientBackground(
                        colors = listOf(
                            getColor(color = genre.backgroundColor),
                            ColorPalette.gradientEnd
                        )
                    )
            ) {
                // The LazyListScope receiver is passed explicitly because the helper is a plain
                // function rather than a LazyListScope extension.
                buildGenreInfoItems(
                    genre,
                    onAction,
                    this
                )
            }
        }
    }
}

private fun buildGenreInfoItems(
    genre: Genre,
    onAction: (event: UiAction) -> Unit,
    lazyListScope: LazyListScope
) = with(lazyListScope) {
    // The list always holds exactly one item: the whole genre info block.
    item {
        RadioStationGenreInfoContent(genre, onAction)
    }
}

/**
 * Each state from PreviewFixtures renders one preview, and the empty lambda discards every action.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
private fun RadioStationGenrePlaylistPreview(
    @PreviewParameter(PreviewFixtures::class)
    state: SectionState
) {
    SeekrTheme {
        RadioStationGenrePlaylist(uiState = state, onAction = {

        })
    }
}
