package com.prilano.seekr.module.podcasts.model

import androidx.annotation.StringRes
import com.prilano.seekr.R
import filter.FilterOption

/** The Podcasts screen's tabs; routes carry a tab by its [name]. */
enum class PodcastsTab(@StringRes private val label: Int) : FilterOption {
    /**
     * Renaming a constant changes the name routes carry for that tab.
     */
    MY_PODCASTS(R.string.tab_my_podcasts),
    DISCOVER(R.string.tab_discover),
    GENRES(R.string.tab_genres),
    ALL_PODCASTS(R.string.tab_all_podcasts);

    override fun getName(): String = name
    override fun getText(): Int = label
}
