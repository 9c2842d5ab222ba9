package com.prilano.seekr.module.home

import androidx.annotation.StringRes
import com.prilano.seekr.R
import filter.FilterOption
import filter.FilterSource
import section.SectionState

/** The Home screen: the selected tab and that tab's section. */
data class HomeUiState(
    val section: SectionState,
    val tab: HomeTab = HomeTab.FOR_YOU,
) : FilterSource {
    override fun getMedia(): SectionState = section

    /**
     * This returns HomeTab rather than any FilterOption, so callers get the tab type directly.
     */
    override fun getFilter(): HomeTab = tab

    /** The Home screen's tabs; a tab's [name] matches its analytics tab. */
    enum class HomeTab(@StringRes private val label: Int) : FilterOption {
        FOR_YOU(R.string.tab_for_you),
        MUSIC_RADIO(R.string.tab_music_radio),
        PODCASTS(R.string.tab_podcasts),
        SPORTS(R.string.tab_sports),
        NEWS(R.string.tab_news),
        CONTESTS(R.string.tab_contests);

        /**
         * The name matches the analytics tab, so renaming a constant changes what analytics
         * receives.
         */
        override fun getName(): String = name
        override fun getText(): Int = label
    }

    companion object {
        /**
         * The state at start is loading, on FOR_YOU.
         */
        val default = HomeUiState(SectionState.LoadingState)
    }
}
