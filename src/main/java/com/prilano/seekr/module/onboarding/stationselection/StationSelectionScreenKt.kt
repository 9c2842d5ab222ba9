/*
 * Renders the onboarding step where the user picks a default station. The public entry point
 * collects the view model's UI and search state and keeps a local flag for a bottom sheet listing
 * all stations. A pick from either the inline list or the sheet is saved through the view model.
 * The private overloads wrap the content in OnboardingScreen and crossfade between loading and
 * loaded content. Loaded content shows either the stations for the current location or an image of
 * the saved station, then a note and a button that opens the sheet.
 */
package com.prilano.seekr.module.onboarding.stationselection

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import section.SectionState
import app.common.ui.LoadingView
import app.common.ui.ErrorPlaceholder
import app.home.sections.BottomSheet
import app.belvodor.AllStationSelectionList
import coil.compose.AsyncImage
import com.prilano.seekr.model.Station
import onboarding.OnboardingScreen
import onboarding.OnboardingStep
import resources.Drawables
import resources.Strings
import theme2.SeekrTheme

@Composable
fun StationSelectionScreen(
    viewModel: StationSelectionViewModel,
    onBack: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier
) {
    // With its default settings, collectAsStateWithLifecycle only collects while the lifecycle is
    // at least STARTED, so state updates are not gathered while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val searchState by viewModel.searchState.collectAsStateWithLifecycle()
    // Kept with remember rather than rememberSaveable, so the sheet closes again after a
    // configuration change.
    var showBottomSheet by remember { mutableStateOf(false) }
    if (showBottomSheet) {
        // Both dismissing and picking clear the flag; a pick saves the station first so the sheet
        // closes with the new selection already stored.
        BottomSheet(onDismiss = { showBottomSheet = false }) {
            AllStationSelectionList(
                state = searchState,
                onStationClick = {
                    viewModel.saveSelectedStation(it)
                    showBottomSheet = false
                }
            )
        }
    }
    // onSearchClicked only flips the flag; the recomposition it triggers shows the sheet above.
    StationSelectionScreen(
        uiState = uiState,
        onBack = onBack,
        onSelect = viewModel::saveSelectedStation,
        onSearchClicked = { showBottomSheet = true },
        onContinue = onContinue,
        onInternetCheck = viewModel::hasLocationPermission,
        modifier = modifier
    )
}

@Composable
private fun StationSelectionScreen(
    uiState: SectionState,
    onBack: () -> Unit,
    onSelect: (Station) -> Unit,
    onSearchClicked: () -> Unit,
    onContinue: () -> Unit,
    onInternetCheck: (Context) -> Boolean,
    modifier: Modifier = Modifier
) {
    // Loading, error or any other non-station state yields false, so Continue stays disabled until
    // a loaded state reports a selection.
    val hasSelectedStation = (uiState as? StationSelectionState)?.hasSelectedStation ?: false
    OnboardingScreen(
        step = OnboardingStep.DefaultStation,
        onContinue = onContinue,
        isInternetAvailable = onInternetCheck,
        modifier = modifier,
        continueEnabled = hasSelectedStation,
        onBack = onBack,
    ) {
        // onSearchClicked is passed in as this overload's onBack, so the "anywhere else" button
        // opens the sheet rather than navigating back.
        StationSelectionScreen(
            uiState = uiState,
            onSelect = onSelect,
            onBack = onSearchClicked,
            modifier = Modifier.padding(
                horizontal = 20.dp
            )
        )
    }
}

@Composable
private fun StationSelectionScreen(
    uiState: SectionState,
    onSelect: (Station) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The target is a Boolean, so only loading versus not-loading animates. The content lambda
    // reads the outer uiState, so during a fade back to loading the outgoing side hits the empty
    // else branch.
    Crossfade(
        targetState = uiState is SectionState.LoadingState,
        modifier = modifier.fillMaxSize(),
        label = uiState.toString(),
    ) { isLoading ->
        if (isLoading) {
            LoadingView(
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            // Any SectionState other than error or station selection renders nothing.
            when (uiState) {
                is SectionState.ErrorState -> ErrorPlaceholder(throwable = uiState.cause)
                is StationSelectionState -> StationSelectionScreen(
                    list = uiState.stationsForCurrentLocation,
                    station = uiState.selected,
                    isSelectedInCurrentLocation = uiState.isSelectedInCurrentLocation,
                    onSelect = onSelect,
                    onBack = onBack
                )
                else -> {}
            }
        }
    }
}

@Composable
private fun StationSelectionScreen(
    list: List<Station>,
    station: Station,
    isSelectedInCurrentLocation: Boolean,
    onSelect: (Station) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // If the selected station is in the current location,
        // we show the entire station list
        if (isSelectedInCurrentLocation) {
            // weight(1f, fill = false) lets the list shrink to its content but caps it at the
            // space left, so with 20 stations the note and button stay on screen.
            StationSelectionList(
                stations = list,
                selectedId = station.id,
                false,
                onStationClick = { onSelect(it) },
                modifier = Modifier.weight(1f, fill = false)
            )
        }
        // Otherwise show the previously saved station in a pinned manner
        else {
            // Shown when the saved station is not among the current location's stations, so it
            // could not be highlighted in the list.
            PinnedStation(station = station)
        }
        val note = stringResource(Strings.station_selection_note)
        Text(
            text = note,
            style = MaterialTheme.typography.headlineMedium,
        )
        // The 2dp outline uses outlineVariant, matching the 1dp border drawn around the pinned
        // image.
        OutlinedButton(
            onClick = onBack,
            border = BorderStroke(2.dp, MaterialTheme.colorScheme.outlineVariant),
        ) {
            Text(text = stringResource(Strings.action_anywhere_else))
        }
    }
}

@Composable
private fun PinnedStation(
    station: Station,
    modifier: Modifier = Modifier
) {
    // The placeholder drawable shows until the large image loads, and it stays if no image
    // arrives.
    val logoUrl = station.image.large
    // A 270dp height with aspectRatio(1f) gives a 270 by 270dp square; clip and border share the
    // same 12dp corner shape so the border follows the rounded edge.
    AsyncImage(
        model = logoUrl,
        contentDescription = null,
        placeholder = painterResource(id = Drawables.logo_placeholder),
        modifier = modifier
            .padding(top = 24.dp)
            .height(270.dp)
            .aspectRatio(1f)
            .clip(RoundedCornerShape(12.dp))
            .border(
                width = 1.dp, color = MaterialTheme.colorScheme.outlineVariant,
                shape = RoundedCornerShape(12.dp)
            )
    )
}

/**
 * The four previews differ only in station count (3, 5, 20, 0) to show short, medium, overflowing
 * and empty lists.
 */
@Preview(showBackground = true)
@Composable
private fun StationSelectionScreenSomePreview() {
    StationSelectionScreenPreview(count = 3)
}

@Preview(showBackground = true)
@Composable
private fun StationSelectionScreenManyPreview() {
    StationSelectionScreenPreview(count = 5)
}

@Preview(showBackground = true)
@Composable
private fun StationSelectionScreenLotsPreview() {
    StationSelectionScreenPreview(count = 20)
}

@Preview(showBackground = true)
@Composable
private fun StationSelectionScreenNonePreview() {
    StationSelectionScreenPreview(count = 0)
}

@Composable
private fun StationSelectionScreenPreview(count: Int) {
    SeekrTheme {
        // Starts from the empty state's selection; onSelect writes back into this local state, so
        // tapping a station in the preview re-renders it as selected.
        var selected by remember { mutableStateOf(StationSelectionState.empty.selected) }
        StationSelectionScreen(
            uiState = StationSelectionState(
                stationsForCurrentLocation = (1..count).map { Station.EMPTY.copy(id = it) },
                selected = selected
            ),
            onBack = { },
            onSelect = { selected = it },
            onSearchClicked = { },
            onContinue = {},
            onInternetCheck = { _ -> true },
        )
    }
}
