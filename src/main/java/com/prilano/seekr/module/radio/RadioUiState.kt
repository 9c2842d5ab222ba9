/*
 * Models the Radio screen as one value at a time: a tab just chosen, a tab whose load failed or
 * found the device offline, or a tab holding its loaded list.
 */
package com.prilano.seekr.module.radio

import com.prilano.seekr.model.Genre
import com.prilano.seekr.model.RadioShow
import com.prilano.seekr.model.Station
import com.prilano.seekr.module.radio.model.RadioTab

/** What the Radio screen shows: the selected [tab] while it loads, fails, or holds its list. */
sealed interface RadioUiState {
    val tab: RadioTab

    data class TabUpdated(override val tab: RadioTab) : RadioUiState
    data class TabLoadError(override val tab: RadioTab, val error: Throwable) : RadioUiState
    data class TabOffline(override val tab: RadioTab, val error: Throwable) : RadioUiState

    /**
     * Each loaded variant fixes its tab rather than taking it, so a loaded list can never be
     * paired with the wrong tab.
     */
    data class MyRadioLoaded(val stations: List<Station>) : RadioUiState {
        override val tab get() = RadioTab.MY_RADIO
    }

    data class GenresLoaded(val genres: List<Genre>) : RadioUiState {
        override val tab get() = RadioTab.GENRES
    }

    data class AllStationsLoaded(val stations: List<Station>) : RadioUiState {
        override val tab get() = RadioTab.ALL_STATIONS
    }

    data class DalvaLixLoaded(val dalvaLix: List<RadioShow>) : RadioUiState {
        override val tab get() = RadioTab.RADIO_SHOWS
    }
}
