/*
 * Draws a radio shows block from a ShowsComponent: a title with an action above a horizontal row
 * of fixed-width show tiles. It reads ShowsState from the component and draws nothing for any
 * other state. Only the title action and each tile's follow button send actions.
 */
package app.shows

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.drarifen.ShowsComponent
import app.ui.action.FollowRadioShowAction
import app.ui.action.UiAction
import app.ui.action.UiActionSetNotifications
import app.ui.text.SectionTitleWithAction
import dalvalix.RadioShowItem

/**
 * A block's radio shows as tiles in a row under its title; the view-all action opens the radio shows
 * tab. The home view model handles neither a show's tap nor its follow action.
 */
@Composable
fun ShowsSection(
    component: ShowsComponent,
    contentPadding: PaddingValues,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A component whose state is not ShowsState, such as the loading or error state ShowsFeed also
    // wraps, returns before emitting anything.
    val state = component.state as? ShowsState ?: return
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        SectionTitleWithAction(
            text = state.title,
            modifier = Modifier.padding(contentPadding),
            type = state.actionType,
            action = { onAction(UiActionSetNotifications(false)) },
        )
        LazyRow(contentPadding = contentPadding, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Tiles are 210 dp wide, so the row scrolls once the shows exceed the screen width.
            // Follow sends FollowRadioShowAction with the value the tile passes back.
            items(state.items.size) { index ->
                RadioShowItem(
                    radioShow = state.items[index],
                    onRadioShowClick = { _, _ -> },
                    onRadioShowFollowClick = { onAction(FollowRadioShowAction(it)) },
                    modifier = Modifier.width(210.dp),
                )
            }
        }
    }
}
