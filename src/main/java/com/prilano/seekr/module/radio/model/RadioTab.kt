package com.prilano.seekr.module.radio.model

import androidx.annotation.StringRes
import com.prilano.seekr.R
import filter.FilterOption

/** The Radio screen's tabs; routes carry a tab by its [name]. */
enum class RadioTab(@StringRes private val label: Int) : FilterOption {
    /**
     * Renaming a constant changes the name routes carry for that tab.
     */
    MY_RADIO(R.string.tab_my_radio),
    GENRES(R.string.tab_genres),
    ALL_STATIONS(R.string.tab_all_stations),
    RADIO_SHOWS(R.string.tab_radio_shows);

    override fun getName(): String = name
    override fun getText(): Int = label
}
