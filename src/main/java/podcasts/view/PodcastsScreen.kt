/*
 * Renders the podcasts tab by reading state from a PodcastsViewModel and passing it to a stateless
 * overload built on TabScreen. The stateful overload collects the view model's state and dialog
 * flag with lifecycle awareness, shows AddToFollowsDialog while the flag is true, and forwards
 * each UiAction to viewModel.onAction. The stateless overload sends single-tab content to
 * FullPageComponent and list content to renderComponents, and both share the same onAction
 * callback. Genre and podcast clicks become ordered pairs of actions, with the id or position
 * action sent before the NameAction.
 */
package podcasts.view

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.action.GenreIdAction
import app.ui.action.NameAction
import app.ui.action.PositionAction
import app.ui.action.RowFocusEvent
import app.ui.action.ToggleFollowDialogAction
import app.ui.action.UiAction
import com.prilano.seekr.model.GenreSlug
import com.prilano.seekr.module.podcasts.PodcastsState
import com.prilano.seekr.module.podcasts.PodcastsViewModel
import app.common.ui.AddToFollowsDialog
import app.podcast.ui.PodcastsStatePreviewProvider
import app.home.sections.renderComponents
import filter.TabScreen
import app.drarifen.DrariFenState as AudioHighlightsState
import app.drarifen.GenreItem
import app.drarifen.PodcastsItem
import theme2.SeekrTheme
import ui.radio.genre.GenreList

@Composable
fun PodcastsScreen(
    viewModel: PodcastsViewModel,
    modifier: Modifier = Modifier,
) {
    // Delegated so each new state triggers recomposition; collectAsStateWithLifecycle stops
    // collecting while the lifecycle is below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Kept as a State object and read through .value below, so the dialog's visibility comes only
    // from the view model's showDialog flow.
    val followDialogState = viewModel.showDialog.collectAsStateWithLifecycle()
    if (followDialogState.value) {
        // Dismissing sends ToggleFollowDialogAction(false); the dialog stays shown until the view
        // model clears showDialog.
        AddToFollowsDialog(
            onDismissRequest = {
                viewModel.onAction(ToggleFollowDialogAction(false))
            },
        )
    }

    PodcastsScreen(
        state = state,
        onAction = viewModel::onAction,
        modifier = modifier,
        isInternetAvailable = viewModel::isInternetAvailable,
    )
}

/**
 * Stateless overload that the preview below calls with a no-op handler; its tabs always come from
 * PodcastsState.defaultTabs().
 */
@Composable
fun PodcastsScreen(
    state: PodcastsState,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
    isInternetAvailable: (Context) -> Boolean,
) {
    // The casts rely on TabScreen passing only UiAction values to onAction, a TabContent.SingleTab
    // to renderSingleContent and a TabContent.TabsList to renderListContent; any other type throws
    // ClassCastException.
    TabScreen(
        state = state,
        filters = PodcastsState.defaultTabs(),
        onAction = { onAction(it as UiAction) },
        isInternetAvailable = isInternetAvailable,
        modifier = modifier,
        renderSingleContent = { content ->
            FullPageComponent(state = (content as filter.TabContent.SingleTab).item, onAction = onAction)
        },
        renderListContent = { tabContent ->
            renderComponents((tabContent as filter.TabContent.TabsList).items, onAction)
        },
    )
}

@Composable
private fun FullPageComponent(
    state: AudioHighlightsState?,
    onAction: (UiAction) -> Unit,
) {
    // A null or other full-page state renders nothing, so the tab falls back to whatever TabScreen shows
    // without it; GenreItem and PodcastsItem are the only handled cases.
    when (state) {
        is GenreItem -> GenreList(
            state = state.section,
            onGenreClick = { id, value, name ->
                when (value) {
                    // PODCASTS and MUSIC_RADIO slugs both send GenreIdAction(id), and any other
                    // slug sends none. NameAction is still sent after every click, with a null
                    // name sent as "".
                    GenreSlug.PODCASTS.slug -> {
                        onAction(GenreIdAction(id))
                    }

                    GenreSlug.MUSIC_RADIO.slug -> {
                        onAction(GenreIdAction(id))
                    }
                }

                onAction(NameAction(name ?: ""))
            },
            onGenreFollowClick = {
                onAction(it)
            },
        )

        is PodcastsItem -> PodcastsList(
            state = state.section,
            onPodcastClick = { position, name ->
                onAction(RowFocusEvent(position))
                onAction(NameAction(name))
            },
            onPodcastFollowClick = {
                onAction(PositionAction(it))
            },
        )

        else -> {}
    }
}

/**
 * Previews the stateless overload with states from the PodcastsStatePreviewProvider and a no-op
 * action handler.
 */
@Composable
@Preview(heightDp = 1100, showBackground = true, showSystemUi = false)
private fun PodcastsScreenPreview(
    @PreviewParameter(PodcastsStatePreviewProvider::class) state: PodcastsState,
) {
    SeekrTheme {
        PodcastsScreen(
            state = state,
            onAction = {},
            isInternetAvailable = { true },
        )
    }
}
