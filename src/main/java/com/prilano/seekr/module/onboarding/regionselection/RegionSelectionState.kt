/*
 * Holds loaded locations with the selected index; the empty companion state supplies the
 * no-selection sentinel.
 */
package com.prilano.seekr.module.onboarding.regionselection

import com.prilano.seekr.model.Location
import section.SectionState

data class RegionSelectionState(
  val locations: List<Location>,
  val selectedIndex: Int,
) : SectionState.LoadedState {
  /**
   * False while selectedIndex equals Location.EMPTY.id.
   */
  val hasSelection: Boolean
    get() = selectedIndex != empty.selectedIndex

  companion object {
    val empty = RegionSelectionState(emptyList(), Location.EMPTY.id)
  }
}
