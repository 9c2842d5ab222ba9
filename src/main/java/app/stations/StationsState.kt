package app.stations

import com.prilano.seekr.model.Station
import section.SectionState

/**
 * Loaded state of a stations section: its optional title and the stations in the order shown.
 */
data class StationsState(
    val title: String?,
    val stations: List<Station>,
) : SectionState.LoadedState
