package app.shows

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.drarifen.ShowsComponent
import app.ui.action.UiAction
import app.ui.action.UiActionSetNotifications
import app.ui.text.SectionTitleWithAction
import coil.compose.AsyncImage

/** A block's radio shows in a row under its title; the view-all action opens the radio shows tab. */
@Composable
fun ShowsSection(
    component: ShowsComponent,
    contentPadding: PaddingValues,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val state = component.state as? ShowsState ?: return
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        SectionTitleWithAction(
            text = state.title,
            modifier = Modifier.padding(contentPadding),
            type = state.actionType,
            action = { onAction(UiActionSetNotifications(false)) },
        )
        LazyRow(contentPadding = contentPadding, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            items(state.items.size) { index ->
                val show = state.items[index]
                Column(modifier = Modifier.width(140.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    AsyncImage(
                        model = show.squareImage.large,
                        contentDescription = show.name,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.size(140.dp).clip(RoundedCornerShape(12.dp)),
                    )
                    Text(show.name, style = MaterialTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}
