/*
 * Draws a podcasts section only when its state is a PodcastsState. It shows a titled header whose
 * action sends PodcastsNavigationEvent(false), then a horizontal row of 140dp-wide podcast items,
 * each passing its actions to onAction.
 */
package app.podcast.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.action.PodcastsNavigationEvent
import app.ui.action.UiAction
import app.ui.text.SectionTitleWithAction
import section.SectionState

/** A block's podcasts in a row under its title; the view-all action opens all podcasts. */
@Composable
fun PodcastsSection(
    section: SectionState,
    title: String,
    contentPadding: PaddingValues,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any other section state draws nothing at all.
    val state = section as? PodcastsState ?: return
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // state.viewAll sets the header's action type.
        SectionTitleWithAction(
            text = title,
            modifier = Modifier.padding(contentPadding),
            type = state.viewAll,
            action = { onAction(PodcastsNavigationEvent(false)) },
        )
        // Uses the same content padding as the title, so the first item lines up under it, with
        // 16dp between items.
        LazyRow(contentPadding = contentPadding, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Items are added by count and not keyed, so the row tracks them by index in
            // state.podcasts.
            items(state.podcasts.size) { index ->
                PodcastItem(onAction = onAction, podcast = state.podcasts[index], modifier = Modifier.width(140.dp))
            }
        }
    }
}
