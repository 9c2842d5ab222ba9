package com.prilano.seekr.module.podcasts

import com.prilano.seekr.module.podcasts.model.PodcastsTab

/** The Podcasts route's tab argument. */
object PodcastCtaOptionLabels {
    /** The tab opened when the route names none. */
    fun defaultTab(): PodcastsTab = PodcastsTab.MY_PODCASTS
}
