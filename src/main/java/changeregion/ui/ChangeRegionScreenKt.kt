/*
 * Renders a screen for picking a region from a list of locations. The public overload collects the
 * view model's UI state and turns a selection into a save call plus a snackbar. It then passes
 * plain state and callbacks down a chain of private overloads: the Scaffold one adds a top bar
 * with a back action, and the state one fades between loading and content and branches on the
 * state's kind. The list one draws a headline, a description and a two-column grid in which the
 * current region is marked. A preview renders the grid overload directly with sample data.
 */
package changeregion.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.common.ui.ErrorPlaceholder
import app.common.ui.LoadingView
import app.common.ui.showSnackbarMessage
import app.di2.LocalSnackbarHostState

import com.prilano.seekr.model.Location
import com.prilano.seekr.module.account.changeregion.ChangeRegionViewModel

import kotlinx.coroutines.CoroutineScope

import regionselection.RegionSelectionItem

import section.SectionState

import resources.Strings

import theme2.SeekrTheme

import ui.topbar.MainTopBar

// Sample regions used by the preview
val locations = (1..20).map {
    // Ids run from 1 to 20, so the preview's selectedId of 1 marks the first card.
    Location(
        id = it, name = "City $it",
        backgroundImageSrc = "", backgroundColor = "#d4ff45"
    )
}

@Composable
fun ChangeRegionScreen(
    viewModel: ChangeRegionViewModel,
    modifier: Modifier = Modifier
) {
    // Collection runs only while the lifecycle is at least STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = LocalSnackbarHostState.current
    // Resolved here during composition because stringResource is composable and cannot be called
    // inside the click lambda.
    val message = stringResource(Strings.regionSavedMessage)
    // The snackbar coroutine is tied to this composition and is cancelled when the screen leaves
    // it.
    val scope = rememberCoroutineScope()
    ChangeRegionScreen(
        state = state,
        onSelect = { id -> selectRegion(viewModel, snackbarHostState, scope, message, id) },
        onBack = viewModel::navigateNext,
        modifier = modifier
    )
}

private fun selectRegion(
    viewModel: ChangeRegionViewModel,
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
    successMsg: String,
    id: Int
) {
    // The snackbar is requested right after saveRegion returns, on the same click.
    viewModel.saveRegion(id)
    snackbarHostState.showSnackbarMessage(scope, successMsg)
}

@Composable
private fun ChangeRegionScreen(
    state: SectionState,
    onSelect: (Int) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    Scaffold(
        topBar = {
            MainTopBar(
                title = stringResource(Strings.changeRegionTitle),
                showNavigation = true, onNavigationClick = onBack
            )
        }, modifier = modifier
    ) {
        // Applies the Scaffold's inner padding so the content starts below the top bar.
        ChangeRegionScreen(state = state, onSelect = onSelect, modifier = Modifier.padding(it))
    }
}

@Composable
private fun ChangeRegionScreen(
    state: SectionState,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The target is a Boolean, so a fade happens only between loading and not loading. A switch
    // from error to content swaps without animation.
    Crossfade(
        state is SectionState.LoadingState, modifier = modifier.fillMaxSize(),
        label = state.toString()
    ) {
        if (it) {
            LoadingView(Modifier.fillMaxSize())
        } else {
            // Branches on the captured state rather than the crossfade value, and any other
            // SectionState type renders nothing.
            when (state) {
                is SectionState.ErrorState -> ErrorPlaceholder(state.cause)
                is ChangeRegionState -> ChangeRegionScreen(
                    state.allLocations,
                    state.selectedLocationId,
                    onSelect
                )

                else -> Unit
            }
        }
    }
}

@Composable
private fun ChangeRegionScreen(
    locations: List<Location>, selectedId: Int, onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(Strings.changeRegionHeadline),
            modifier = Modifier.padding(top = 30.dp, bottom = 8.dp),
            style = MaterialTheme.typography.headlineLarge
        )
        Text(
            text = stringResource(Strings.changeRegionDescription),
            modifier = Modifier.padding(bottom = 20.dp),
            style = MaterialTheme.typography.bodyLarge
        )
        // Two fixed columns, so 20 locations lay out as 10 rows with 10dp gaps both ways.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(bottom = 30.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            gridItems(locations, selectedId, onSelect)
        }
    }
}

private fun LazyGridScope.gridItems(
    locations: List<Location>,
    selectedId: Int,
    onSelect: (Int) -> Unit,
) {
    // Keys are location ids, so ids must be unique within the list for the lazy grid to accept
    // them.
    items(
        count = locations.size,
        key = { locations[it].id }
    ) {
        val location = locations[it]
        // Selection is decided by id equality, so a selectedId that matches no location leaves
        // every card unmarked.
        RegionSelectionItem(
            location = location, isSelected = location.id == selectedId,
            onRegionSelected = onSelect
        )
    }
}

/**
 * Previews the innermost overload, bypassing the view model, the top bar and the loading and error
 * states.
 */
@Composable
@Preview(showBackground = true)
private fun ChangeRegionScreenPreview() = ChangeRegionScreenStateProvider()

@Composable
private fun ChangeRegionScreenStateProvider() {
    // The theme wrapper supplies the MaterialTheme typography that the headline and description
    // texts read.
    SeekrTheme {
        ChangeRegionScreen(
            locations = locations,
            selectedId = 1,
            onSelect = {}
        )
    }
}
