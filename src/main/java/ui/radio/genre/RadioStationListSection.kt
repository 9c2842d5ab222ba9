/*
 * Shows a genre's radio stations by switching on a section state. The view-model overload starts a
 * station load and passes the collected state to the state overload. That overload crossfades
 * between a loading view, an error view with refresh, and the station list. The list overload
 * draws the stations between dividers, or an empty section that navigates back.
 */
package ui.radio.genre

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.prilano.seekr.model.Station
import com.prilano.seekr.module.radio.genre.RadioStationGenreViewModel
import section.SectionState
import app.common.ui.EmptySection
import app.common.ui.ErrorSection
import app.common.ui.LoadingView
import app.ui.action.NavigateBackUiAction.INSTANCE as BackAction
import app.ui.action.RefreshUiAction.INSTANCE as RefreshAction
import app.ui.action.UiAction

@Composable
fun RadioStationListSection(
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
    model: RadioStationGenreViewModel = hiltViewModel(),
) {
    // The key is a constant, so the load starts once when this enters composition, not on every
    // recomposition.
    LaunchedEffect("RADIO_STATION_GENRE_ID_KEY") {
        model.loadStations()
    }
    RadioStationListSection(
        model.stationsState.collectAsStateWithLifecycle().value as SectionState,
        onAction,
        modifier
    )
}

@Composable
fun RadioStationListSection(
    section: SectionState,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The fade target is only whether the state is loading, so the fade runs only between loading
    // and not loading; error and list replace each other without it.
    Crossfade(section is SectionState.LoadingState, modifier = modifier, label = section.toString()){ value ->
        when{
            value -> LoadingView(Modifier.fillMaxWidth())
            // Retrying sends the refresh action to the caller rather than reloading directly.
            section is SectionState.ErrorState -> ErrorSection(
                Modifier.fillMaxWidth(),
                true,
                onClick = { onAction(RefreshAction) })
            section is GenreStationsState -> RadioStationListSection(onAction= onAction, stations = section.stations)
        }
    }
}

@Composable
fun RadioStationListSection(
    onAction: (UiAction) -> Unit,
    stations: List<Station>,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        if(stations.isNotEmpty()){
            HorizontalDivider(color = MaterialTheme.colorScheme.outline)
            // A divider comes before the first item and after each one, so 3 stations draw 4
            // dividers; every item also receives the whole list.
            stations.forEach { station ->
                NowPlayingSongItem(onAction = { onAction(it as UiAction) },station = station, stations = stations)
                HorizontalDivider(color = MaterialTheme.colorScheme.outline)
            }
        } else {
            // With no stations, the empty section's action sends the back action.
            EmptySection(modifier = Modifier.padding(horizontal = 20.dp)) {
                onAction(BackAction)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun EmptySectionPreview() {
    EmptySection {  }
}

@Preview(showBackground = true)
@Composable
private fun RadioStationListSectionPreview(
    @PreviewParameter(SectionStatePreviewProvider::class) section: SectionState
) {
    // Renders whichever state SectionStatePreviewProvider supplies.
    RadioStationListSection(section, onAction = {})
}
