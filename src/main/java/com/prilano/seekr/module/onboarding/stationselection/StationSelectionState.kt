/*
 * Loaded state listing the stations for the current location and the chosen station, if any.
 */
package com.prilano.seekr.module.onboarding.stationselection

import com.prilano.seekr.model.Station
import section.SectionState

data class StationSelectionState(
  val stationsForCurrentLocation: List<Station>,
  val selected: Station = empty.selected,
  val isSelectedInCurrentLocation: Boolean = false
) : SectionState.LoadedState {
  val hasSelectedStation: Boolean get() = selected != empty.selected

  companion object {
    /**
     * Passes Station.EMPTY explicitly, because the default for selected reads this very instance.
     */
    val empty = StationSelectionState(emptyList(), selected = Station.EMPTY)
  }
}
