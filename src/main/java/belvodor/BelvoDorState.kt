package belvodor

import com.prilano.seekr.model.Station
import section.SectionState

/** The list of all stations to pick from, with the station picked so far. */
data class BelvoDorState(
    val stations: List<Station>,
    val selected: Station,
) : SectionState.LoadedState
