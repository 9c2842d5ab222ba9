package com.prilano.seekr.module.discover

import com.prilano.seekr.module.discover.model.DiscoverTab
import filter.FilterOption
import filter.FilterSource
import section.SectionState

/** The Discover screen: the selected tab and that tab's section. */
data class DiscoverUiState(
    val selectedTab: DiscoverTab,
    val tabContent: SectionState,
) : FilterSource {
    override fun getMedia(): SectionState = tabContent

    override fun getFilter(): FilterOption = selectedTab

    companion object {
        /**
         * Tabs come in DiscoverTab's declaration order, so reordering the enum reorders them.
         */
        fun tabs(): List<DiscoverTab> = DiscoverTab.entries
    }
}

/**
 * With this alias, code naming DiscoverState uses this same class.
 */
typealias DiscoverState = DiscoverUiState
