/*
 * Supplies two composable lambdas: a centred button label, and a station screen whose selected
 * station is held in remembered state, with back and pin handlers that do nothing.
 */
package welletix

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.radio.view.stations
import com.prilano.seekr.module.onboarding.stationselection.StationSelectionState
import resources.Strings

object WelleTixComposables {
    /**
     * Centred button label showing the welleTixButton string in the titleSmall style.
     */
    val lambda1: @Composable RowScope.() -> Unit =
            @Composable
            {
                Text(
                    text = stringResource(Strings.welleTixButton),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleSmall
                )
            }
    val lambda2: @Composable () -> Unit =
            @Composable
            {
                // remember keeps the same state holder across recompositions and seeds it once
                // from the empty selection's station; nothing here writes to it, so the screen
                // keeps showing that station.
                val selected = remember { mutableStateOf(StationSelectionState.empty.selected) }
                // The state object is rebuilt on every recomposition from the current selected
                // value and the stations list.
                WelleTixStationScreen(
                    state = WelleTixStationState(
                        selected = selected.value,
                        allStations = stations
                    ),
                    onBack = {},
                    onPinClick = {}
                )
            }

}
