/*
 * Shows onboarding stations as a grid of tappable square images with an optional city caption
 * underneath. StationSelectionList places one StationSelectionItem per station in a
 * LazyVerticalGrid. A tile counts as selected when its station id equals selectedId, and each
 * click passes the station straight to the caller's callback. The grid keeps no selection of its
 * own, so the caller must store the clicked station and pass its id back in, as the previews do
 * with remembered state.
 */
package com.prilano.seekr.module.onboarding.stationselection

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import resources.Drawables
import app.radio.view.stations
import theme2.LocalDeviceType
import theme2.SeekrTheme
import com.prilano.advertising.config.DeviceType
import com.prilano.seekr.model.Station

@Composable
fun StationSelectionItem(
    station: Station,
    isSelected: Boolean,
    showCity: Boolean,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(12.dp),
    onStationClick: (Station) -> Unit,
) {
    Column(
        modifier, verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        AsyncImage(
            model = station.image.large,
            contentDescription = station.name,
            modifier = Modifier
                .aspectRatio(1f)
                .clip(shape)
                .clickable { onStationClick(station) }
                .let {
                    // The border reuses the clip shape so it follows the rounded corners. A
                    // selected tile gets a 4dp primary-colour border; every other tile gets a 1dp
                    // outlineVariant border.
                    if (isSelected) it.border(
                        4.dp,
                        MaterialTheme.colorScheme.primary,
                        shape
                    )
                    else it.border(1.dp, MaterialTheme.colorScheme.outlineVariant, shape)
                },
            placeholder = painterResource(Drawables.stationPlaceholder)
        )
        // The caption uses the spacedBy(4.dp) gap below the image; with showCity false the column
        // holds only the image.
        if (showCity) Text(
            text = station.city.name, style = MaterialTheme.typography.titleSmall,
        )
    }
}

@Composable
fun StationSelectionList(
    stations: List<Station>,
    selectedId: Int,
    showCity: Boolean,
    onStationClick: (Station) -> Unit,
    modifier: Modifier = Modifier,
    // Short lists on phones use two columns, otherwise three
    columns: GridCells = GridCells.Fixed(if (stations.size < 5 && LocalDeviceType.current == DeviceType.PHONE) 2 else 3),
    verticalArrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(14.dp),
) {
    // One arrangement sets both the row and the column gaps, so by default both are 14dp.
    LazyVerticalGrid(
        columns = columns,
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = verticalArrangement,
        horizontalArrangement = verticalArrangement,
    ) {
        // Keys come from station ids, so ids must be unique within the list because
        // LazyVerticalGrid rejects duplicate keys. A null contentType puts every tile in the same
        // type.
        items(
            count = stations.size,
            key = { stations[it].id },
            contentType = { null }
        ) { index ->
            val station = stations[index]
            StationSelectionItem(
                station = station,
                isSelected = station.id == selectedId,
                showCity = showCity,
                onStationClick = onStationClick,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun StationSelectionListLargePreview() {
    StationSelectionListPreview(stations)
}

@Preview(showBackground = true)
@Composable
private fun StationSelectionListSmallPreview() {
    // Whole copies of the sample list are added until the size reaches 10, and each copy takes the
    // current size as its id to keep keys unique. With 3 samples, the ids run 0 to 11, giving 12
    // entries.
    StationSelectionListPreview(buildList {
        while (size < 10) {
            for (station in stations) {
                add(station.copy(id = size))
            }
        }
    })
}

@Composable
private fun StationSelectionListPreview(stations: List<Station>) {
    SeekrTheme {
        // Selection starts from the empty state's station; each click stores the tapped station,
        // and the recomposition passes its id as selectedId.
        val selected = remember { mutableStateOf(StationSelectionState.empty.selected) }
        StationSelectionList(
            stations = stations,
            selectedId = selected.value.id,
            showCity = true,
            onStationClick = { selected.value = it },
        )
    }
}
