/*
 * Shows the onboarding region-selection step: a two-column grid of locations to choose from, plus
 * loading and error views. The public entry point collects the ViewModel's state and hands it,
 * with callbacks bound to ViewModel methods, to private overloads that add the onboarding frame,
 * pick a view for the current state and lay out the grid. A tapped tile reports its location id
 * through onSelect. The Continue button stays disabled until the state reports a selection.
 */
package com.prilano.seekr.module.onboarding.regionselection

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.ui.ErrorView
import app.common.ui.LoadingView
import com.prilano.seekr.model.Location
import regionselection.RegionSelectionItem
import components.SectionStateProvider
import section.SectionState
import onboarding.OnboardingScreen
import onboarding.OnboardingStep
import theme2.SeekrTheme

@Composable
fun RegionSelectionScreen(
    viewModel: RegionSelectionViewModel,
    onBack: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Lifecycle-aware collection stops reading the flow while the screen is below the started
    // state, so updates arrive only while visible.
    val state by viewModel.state.collectAsStateWithLifecycle()

    RegionSelectionScreen(
        state = state,
        onBack = onBack,
        onSelect = viewModel::saveSelectedRegion,
        onContinue = onContinue,
        isInternetAvailable = viewModel::isRegionDetectionAvailable,
        refresh = viewModel::refreshTimestamp,
        modifier = modifier
    )
}

@Composable
private fun RegionSelectionScreen(
    state: SectionState,
    onBack: () -> Unit,
    onSelect: (Int) -> Unit,
    onContinue: () -> Unit,
    isInternetAvailable: (Context) -> Boolean,
    refresh: () -> Unit,
    modifier: Modifier = Modifier
) {
    val step = OnboardingStep.RegionSelection
    // Any state that is not a RegionSelectionState, such as loading or error, leaves Continue
    // disabled.
    val hasSelection = (state as? RegionSelectionState)?.hasSelection == true
    OnboardingScreen(
        step = step,
        onContinue = onContinue,
        isInternetAvailable = isInternetAvailable,
        onRefresh = refresh,
        modifier = modifier,
        continueEnabled = hasSelection,
        onBack = onBack
    ) {
        RegionSelectionScreen(
            state = state,
            onSelect = onSelect,
            modifier = Modifier.padding(horizontal = 20.dp)
        )
    }
}

@Composable
private fun RegionSelectionScreen(
    state: SectionState,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The crossfade target is only a loading/not-loading flag, so a change between error and
    // loaded content swaps instantly without animating; only entering or leaving loading fades.
    Crossfade(
        targetState = state is SectionState.LoadingState,
        modifier = modifier.fillMaxSize(),
        label = state.toString()
    ) { targetState ->
        when {
            targetState -> {
                LoadingView(modifier = Modifier.fillMaxSize())
            }
            else -> when (state) {
                is SectionState.ErrorState -> ErrorView(onRetry = {})
                is RegionSelectionState -> {
                    RegionSelectionScreen(
                        locations = state.locations,
                        selectedIndex = state.selectedIndex,
                        onSelect = onSelect
                    )
                }
                else -> Unit // do nothing
            }
        }
    }

}

/**
 * selectedIndex holds a location id rather than a list position, since tiles compare it with
 * Location.id.
 */
@Composable
private fun RegionSelectionScreen(
    locations: List<Location>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A selection that differs from the empty default is passed to onSelect again on every
    // composition of this grid, not only when a tile is tapped.
    if (selectedIndex != RegionSelectionState.empty.selectedIndex)
        onSelect(selectedIndex)

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 30.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Location ids serve as item keys, so they must be unique within the list, or the lazy
        // grid rejects the duplicate key. A null content type puts every tile in one reuse pool.
        items(
            items = locations,
            key = Location::id,
            contentType = { null }
        ) { loc ->
            RegionSelectionItem(
                location = loc,
                isSelected = loc.id == selectedIndex,
                onRegionSelected = onSelect
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun RegionSelectionScreenPreview(
    @PreviewParameter(SectionStateProvider::class)
    state: SectionState
) {
    SeekrTheme {
        // The selection lives in remembered local state because the preview has no ViewModel, so
        // tapping a tile still updates the highlight.
        var selectionState by remember { mutableStateOf(RegionSelectionState.empty) }
        // Apply the locally remembered selection to the previewed state
        val displayState = when (state) {
            is RegionSelectionState -> state.copy(selectedIndex = selectionState.selectedIndex)
            else -> state // ErrorState, LoadingState etc. pass through directly
        }

        // Callbacks other than onSelect do nothing, and the connectivity check always reports
        // true.
        RegionSelectionScreen(
            state = displayState,
            onBack = {},
            onSelect = { id -> selectionState = selectionState.copy(selectedIndex = id) },
            onContinue = {},
            isInternetAvailable = { _ -> true },
            refresh = {}
        )
    }
}
