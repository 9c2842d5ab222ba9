package app.stations

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.drarifen.StationsComponent
import com.prilano.seekr.model.Station
import dratenia.DrateNiaSection

/**
 * A block's stations under its title, drawn as the live stations row: the logo plays the station,
 * the name selects its row, the view-all action opens all stations.
 */
@Composable
fun StationsSection(
    section: StationsComponent,
    contentPadding: PaddingValues,
    onStationClick: (Station, Int) -> Unit,
    onRowSelect: (Int) -> Unit,
    goToPreviousSearch: () -> Unit,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any state other than StationsState draws nothing.
    val state = section.state as? StationsState ?: return
    DrateNiaSection(
        contentPadding = contentPadding,
        title = state.title,
        stations = state.stations,
        onStartStationClick = { _, index, stations -> onStationClick(stations[index], index) },
        onStationDetailClick = { station -> onRowSelect(state.stations.indexOf(station)) },
        onViewAllRadioStationsClick = onToggle,
        showViewAll = true,
        modifier = modifier,
    )
}
