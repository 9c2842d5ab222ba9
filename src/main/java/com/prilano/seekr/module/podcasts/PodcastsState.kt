/*
 * Pairs the selected Podcasts tab with that tab's section, so a filter view reads both the chosen
 * option and the content from one value.
 */
package com.prilano.seekr.module.podcasts

import com.prilano.seekr.module.podcasts.model.PodcastsTab
import filter.FilterOption
import filter.FilterSource
import section.SectionState

/** The Podcasts screen: the selected tab and that tab's section. */
data class PodcastsState(
    val tab: PodcastsTab,
    val section: SectionState,
) : FilterSource {
    override fun getMedia(): SectionState = section

    override fun getFilter(): FilterOption = tab

    companion object {
        /**
         * Every tab, in the enum's declaration order.
         */
        fun defaultTabs(): List<PodcastsTab> = PodcastsTab.entries
    }
}
