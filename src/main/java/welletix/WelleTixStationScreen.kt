/*
 * Shows the pinned-station screen. The public entry reads two state flows from the view model and
 * keeps the bottom sheet's visibility flag. It passes plain state and callbacks down a chain of
 * overloads: the first adds a scaffold with a top bar, the next picks a loading, error or content
 * view, and the last lays out the content. Picking a station in the sheet pins it through the view
 * model, shows a snackbar and closes the sheet.
 */
package welletix

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.ui.ErrorPlaceholder
import app.common.ui.LoadingView
import app.common.ui.showSnackbarMessage
import app.di2.LocalSnackbarHostState
import app.home.sections.BottomSheet
import app.belvodor.AllStationSelectionList
import coil.compose.AsyncImage
import com.prilano.seekr.model.Station
import com.prilano.seekr.module.account.welletix.WelleTixStationViewModel
import resources.Drawables
import resources.Strings
import theme2.SeekrTheme
import ui.topbar.MainTopBar
import section.SectionState

@Composable
fun WelleTixStationScreen(
    viewModel: WelleTixStationViewModel,
    modifier: Modifier = Modifier,
) {
    // The pinned state drives the main screen, while the station list state feeds only the
    // selection list inside the sheet. Both stop collecting while the lifecycle is below STARTED.
    val stationsUiState by viewModel.pinnedStationState.collectAsStateWithLifecycle()
    val loadState by viewModel.stationListState.collectAsStateWithLifecycle()
    // The flag is kept by remember, not in the view model, so an open sheet closes again after a
    // configuration change.
    var isBottomSheetVisible by remember { mutableStateOf(false) }
    val snackbarHostState = LocalSnackbarHostState.current
    // The message is resolved here during composition because stringResource cannot be called from
    // inside the selection callback.
    val snackbarMessage = stringResource(Strings.pinnedStationUpdated)
    // This scope belongs to the composition, so a pending snackbar is cancelled when the screen
    // leaves.
    val snackbarCoroutineScope = rememberCoroutineScope()

    if (isBottomSheetVisible) {
        BottomSheet(
            onDismiss = { isBottomSheetVisible = false },
        ) {
            // The callback pins, shows the snackbar, then hides the sheet. The snackbar appears as
            // soon as pinStation returns and does not wait for the pinned state flow to change.
            AllStationSelectionList(loadState, { selectedStation ->
                viewModel.pinStation(selectedStation)
                snackbarHostState.showSnackbarMessage(snackbarCoroutineScope, snackbarMessage)
                isBottomSheetVisible = false
            })
        }
    }

    // Hands only plain state and lambdas to the lower overloads, so they can run without a view
    // model. Back navigation goes to dismiss.
    WelleTixStationScreen(
        state = stationsUiState,
        onPinClick = { isBottomSheetVisible = true },
        onBack = viewModel::dismiss,
        modifier = modifier,
    )
}

@Composable
internal fun WelleTixStationScreen(
    state: SectionState,
    onPinClick: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The content gets innerPadding so it is not drawn under the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            MainTopBar(
                title = stringResource(Strings.welleTixStationTitle),
                showNavigation = true,
                onNavigationClick = onBack,
            )
        },
    ) { innerPadding ->
        WelleTixStationScreen(
            state = state,
            modifier = Modifier.padding(innerPadding),
            onPinClick = onPinClick,
        )
    }
}

@Composable
private fun WelleTixStationScreen(
    state: SectionState,
    onPinClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fade is keyed on a boolean, so it only animates into or out of loading. Switches between
    // error and content swap without a fade.
    Crossfade(
        targetState = state is SectionState.LoadingState,
        modifier = modifier.fillMaxSize(),
        label = state.toString(),
    ) { showLoading ->
        when {
            // The branches read the current state, not a per-child value. While content fades out
            // toward loading, the outgoing false child sees a LoadingState, matches no branch and
            // draws nothing.
            showLoading -> LoadingView(modifier = Modifier.fillMaxSize())
            state is SectionState.ErrorState -> ErrorPlaceholder(state.cause)
            // Any other SectionState draws nothing here.
            state is WelleTixStationState -> {
                WelleTixStationScreen(state.selected, onPinClick)
            }
        }
    }
}

@Composable
private fun WelleTixStationScreen(
    station: Station,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(Strings.pinnedStationHeadline),
            modifier = Modifier.padding(top = 20.dp, bottom = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge,
        )

        Text(
            text = stringResource(Strings.pinnedStationDescription),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )

        Text(
            text = stringResource(Strings.pinnedStationLabel),
            modifier = Modifier.padding(top = 40.dp, bottom = 10.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium,
        )

        PinnedStation(station)

        // This receives onPinClick from the top overload, so it opens the selection sheet.
        Button(
            modifier = Modifier.padding(top = 20.dp),
            onClick = onClick,
            content = WelleTixComposables.lambda1,
        )
    }
}

/**
 * Renders through the state provider, which wraps its content in SeekrTheme.
 */
@Preview(showBackground = true)
@Composable
private fun WelleTixStationScreenPreview() {
    WelleTixStationScreenStateProvider()
}

@Composable
private fun WelleTixStationScreenStateProvider() {
    SeekrTheme {
    }
}

/**
 * Loads the large image with Coil and shows the placeholder until it arrives. A fixed height with
 * a 1:1 ratio gives a 270 by 270 dp square. The clip and the border use the same 12 dp shape, so
 * the border follows the rounded edge. A null contentDescription makes screen readers skip the
 * image.
 */
@Composable
fun PinnedStation(station: Station, modifier: Modifier = Modifier) {
    AsyncImage(
        model = station.image.large,
        contentDescription = null,
        modifier = modifier
            .height(270.dp)
            .aspectRatio(1f)
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(12.dp)),
        placeholder = painterResource(Drawables.stationPlaceholder),
    )
}
