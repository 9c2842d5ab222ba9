/*
 * Shows a station-picking screen: a centered heading, a divider and a grid of stations, three
 * columns by default. The state-driven overload crossfades between a loading view and content. For
 * content it shows an error placeholder, or passes a BelvoDorState's selected station and list to
 * the list-driven overload, which fills the grid through stationGrid. Clicks go back unchanged
 * through onStationClick, and the previews feed in repeated sample stations.
 */
package app.belvodor

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.common.ui.ErrorPlaceholder
import app.common.ui.LoadingView
import belvodor.BelvoDorState
import com.prilano.seekr.model.Station
import com.prilano.seekr.module.onboarding.stationselection.StationSelectionItem
import com.prilano.seekr.module.onboarding.stationselection.StationSelectionState
import app.radio.view.getStations as previewStations
import section.SectionState
import resources.Dimens
import resources.Strings
import theme2.SeekrTheme

@Composable
fun AllStationSelectionList(state: SectionState, onStationClick: (Station) -> Unit, modifier: Modifier = Modifier) {
    // The crossfade key is only whether the state is loading, so moving between error and loaded
    // content swaps instantly without animating.
    Crossfade(
        targetState = (state is SectionState.LoadingState),
        modifier = Modifier
            .then(modifier)
            .fillMaxSize(),
        label = state.toString()
    ) { isLoading ->
        if (isLoading) {
            LoadingView(Modifier.fillMaxSize())
        } else {
            // Any other SectionState subtype renders nothing here.
            when (state) {
                is SectionState.ErrorState -> ErrorPlaceholder(state.cause)
                is BelvoDorState -> AllStationSelectionList(state.selected, state.stations, onStationClick)
                else -> Unit
            }
        }
    }
}

@Composable
fun AllStationSelectionList(
    selectedStation: Station,
    stations: List<Station>,
    onStationClick: (Station) -> Unit,
    modifier: Modifier = Modifier,
    cells: GridCells = GridCells.Fixed(3),
    gap: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(14.dp)
) {
    // The caller's modifier is applied before fillMaxWidth and the content padding, so its own
    // size or padding settings come first in the chain.
    Column(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(Dimens.ContentPadding)),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(Strings.select_station),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        HorizontalDivider()
        // The same gap value spaces both rows and columns, 14dp unless the caller passes another.
        LazyVerticalGrid(
            columns = cells,
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = gap,
            horizontalArrangement = gap
        ) {
            stationGrid(stations, selectedStation, onStationClick)
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun AllStationSelectionListSmallPreview() {
    // Repeats the sample stations until there are at least ten, each copy getting the current count as id
    val station = buildList {
        // The size check runs only after a full pass over the samples, so the list can overshoot
        // ten: with three samples it makes four passes and ends with 12 stations.
        while (size < 10) {
            for (sample in previewStations()) {
                add(sample.copy(size))
            }
        }
    }
    AllStationSelectionListPreview(station)
}

@Composable
private fun AllStationSelectionListPreview(stations: List<Station>) {
    SeekrTheme {
        val station = remember { mutableStateOf(StationSelectionState.empty.selected) }
        AllStationSelectionList(Station.EMPTY, stations, { station.value = it })
    }
}

/**
 * Emits one grid item per station, then one trailing item. Items are keyed by station id, and
 * Compose lazy grids require unique keys, so two stations sharing an id would fail at composition.
 */
private fun LazyGridScope.stationGrid(stations: List<Station>, selected: Station, onStationClick: (Station) -> Unit) {
    val count = stations.size
    items(count, key = { stations[it].id }) {
        val station = stations[it]
        // Selection is decided by comparing ids, so a station counts as selected even if its other
        // fields differ from the selected one.
        StationSelectionItem(station, station.id == selected.id, showCity = true, onStationClick = onStationClick)
    }
    // The trailing spacer takes the height of the navigation bar insets and fills one grid cell,
    // letting the last row scroll clear of the system bar.
    item { Spacer(Modifier.navigationBarsPadding()) }
}
