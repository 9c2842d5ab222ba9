package dratenia

import com.prilano.seekr.model.Station
import section.SectionState

/**
 * Loaded state of a live stations section. The add-content view shows while there are at most
 * [displayAddContentViewThreshold] stations.
 */
data class DrateNiaState(
    val title: String?,
    val stations: List<Station>,
    val shouldDisplayAddContentView: Boolean = false,
    val displayAddContentViewThreshold: Int = 1,
) : SectionState.LoadedState
