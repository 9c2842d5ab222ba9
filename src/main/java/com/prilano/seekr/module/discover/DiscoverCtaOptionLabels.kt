package com.prilano.seekr.module.discover

import com.prilano.seekr.module.discover.model.DiscoverTab

/** The Discover route's tab argument. */
object DiscoverCtaOptionLabels {
    /** The tab opened when the route names none. */
    fun defaultTab(): DiscoverTab = DiscoverTab.NEW_AND_NOTABLE
}
