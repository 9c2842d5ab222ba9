/*
 * Loaded-state data for the region picker: every location and the chosen ID.
 */
package changeregion.ui

import com.prilano.seekr.model.Location
import section.SectionState

internal data class ChangeRegionState(
	val allLocations: List<Location>,
	val selectedLocationId: Int
) : SectionState.LoadedState
