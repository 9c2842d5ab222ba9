/*
 * Draws a list of stations and holds two sample stations built from Station.EMPTY. Each station is
 * a tappable row with its name, an optional tagline and a follow icon. A row tap sends
 * StationDetailsAction with the id, call letters and name. The icon sends IndexAction with the
 * value the icon passes back.
 */
package app.radio.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.action.IndexAction
import app.ui.action.StationDetailsAction
import app.ui.action.UiAction
import com.prilano.seekr.model.Station
import follow.FollowIcon
import resources.Drawables

/** Sample stations for previews. */
@get:JvmName("stationsList")
val stations: List<Station> = listOf(
    Station.EMPTY.copy(id = 1, name = "Station One", callLetters = "ONE"),
    Station.EMPTY.copy(id = 2, name = "Station Two", callLetters = "TWO"),
)

/**
 * Returns the shared sample list itself, not a copy.
 */
fun getStations(): List<Station> = stations

/** The stations of a Radio tab: a tap opens a station's details, the icon follows it. */
@Composable
fun StationsList(stations: List<Station>, onAction: (UiAction) -> Unit, modifier: Modifier = Modifier) {
    LazyColumn(modifier = modifier) {
        // Keys are station ids, so ids must be unique within the list; LazyColumn throws on a
        // duplicate key.
        items(stations, key = { it.id }) { station ->
            ListRow(
                title = station.name,
                subtitle = station.tagline,
                onClick = { onAction(StationDetailsAction(station.id, station.callLetters, station.name)) },
            ) {
                // The icon resource and the following flag both come from station.isFollowing, so
                // the icon changes only when a new list arrives.
                FollowIcon(station.id, if (station.isFollowing) Drawables.followActiveIcon else Drawables.followInactiveIcon, { onAction(IndexAction(it)) }, station.isFollowing)
            }
        }
    }
}

@Composable
private fun ListRow(title: String, subtitle: String?, onClick: () -> Unit, action: @Composable () -> Unit) {
    // clickable comes before padding, so the whole padded row takes the tap, not just its content.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the width left after the action, so a long title cannot
        // push the icon off the row.
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
        action()
    }
    // The divider sits outside the Row, so each item emits a row and then a divider, the last item
    // included.
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
}
