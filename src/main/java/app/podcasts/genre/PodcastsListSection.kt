/*
 * Shows a podcast genre's podcasts as a two-column grid that follows a section state. The stateful
 * overload asks the view model to load the genre on entering composition and collects its
 * eventState. The stateless overload crossfades between loading, an error with retry, and the
 * grid. Retry sends a refresh, and an empty list's button sends back.
 */
package app.podcasts.genre

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.ui.EmptySection
import app.common.ui.ErrorSection
import app.common.ui.LoadingView
import app.podcast.ui.PodcastItem
import app.ui.action.NavigateBackUiAction.INSTANCE as BackAction
import app.ui.action.RefreshUiAction.INSTANCE as RefreshAction
import app.ui.action.UiAction
import com.prilano.seekr.model.Podcast
import com.prilano.seekr.module.podcasts.genre.PodcastGenreViewModel
import content.PodcastsList
import section.SectionState

/** The genre's podcasts, loaded once this enters composition. */
@Composable
fun PodcastsListSection(
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
    model: PodcastGenreViewModel = hiltViewModel(),
) {
    // The key is a constant string, so loadGenre runs once each time this enters composition and
    // is not rerun on recomposition; leaving and re-entering composition starts it again.
    LaunchedEffect("PODCAST_GENRE_ID_KEY") {
        model.loadGenre()
    }
    // Reading .value here subscribes this composable to the collected state, so each new
    // eventState value recomposes it.
    PodcastsListSection(model.eventState.collectAsStateWithLifecycle().value, onAction, modifier)
}

@Composable
fun PodcastsListSection(
    section: SectionState,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only entering or leaving loading animates. A state that is neither loading, error nor
    // PodcastsList leaves the area blank.
    Crossfade(section is SectionState.LoadingState, modifier = modifier, label = section.toString()) { loading ->
        when {
            loading -> LoadingView(Modifier.fillMaxWidth())
            section is SectionState.ErrorState -> ErrorSection(
                Modifier.fillMaxWidth(),
                true,
                onClick = { onAction(RefreshAction) },
            )
            // filterIsInstance keeps only Podcast entries, so any other element type in the list
            // is dropped before layout.
            section is PodcastsList -> PodcastsGrid(section.podcasts.filterIsInstance<Podcast>(), onAction)
        }
    }
}

/** Two podcasts a row; an empty genre shows the empty section, whose button goes back. */
@Composable
private fun PodcastsGrid(podcasts: List<Podcast>, onAction: (UiAction) -> Unit) {
    if (podcasts.isEmpty()) {
        EmptySection(modifier = Modifier.padding(horizontal = 20.dp)) {
            onAction(BackAction)
        }
        return
    }
    Column(modifier = Modifier.padding(horizontal = 12.dp)) {
        // chunked(2) pairs podcasts in order: five podcasts give rows [1,2], [3,4], [5]. The last
        // row then gets a Spacer of equal weight, so the lone item keeps half the width instead of
        // stretching across the row.
        podcasts.chunked(2).forEach { row ->
            Row(horizontalArrangement = Arrangement.Start) {
                row.forEach { podcast -> PodcastItem(onAction, podcast, Modifier.weight(1f)) }
                if (row.size == 1) Spacer(Modifier.weight(1f))
            }
        }
    }
}
