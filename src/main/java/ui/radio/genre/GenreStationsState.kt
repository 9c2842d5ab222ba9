package ui.radio.genre

import com.prilano.seekr.model.Station
import section.SectionState

/** The loaded stations of a genre list. */
data class GenreStationsState(val stations: List<Station>) : SectionState.LoadedState
