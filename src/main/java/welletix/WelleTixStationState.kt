/*
 * Holds loaded-section state that pairs the chosen station with every station on offer.
 */
package welletix

import com.prilano.seekr.model.Station
import section.SectionState

data class WelleTixStationState(
    val selected: Station,
    val allStations: List<Station>,
) : SectionState.LoadedState {
    companion object {
        /**
         * The starting value is the empty station with no stations.
         */
        val EMPTY: WelleTixStationState = WelleTixStationState(selected = Station.EMPTY, emptyList())
    }
}
