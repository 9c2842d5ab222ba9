package changeregion.ui

import section.SectionState

/**
 * Loaded section state holding the location list and the ID of the one currently selected.
 */
internal data class ChangeRegionState(
	val allLocations: List<*>,
	val selectedLocationId: Int
) : SectionState.LoadedState
