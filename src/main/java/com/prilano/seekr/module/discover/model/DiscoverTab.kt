package com.prilano.seekr.module.discover.model

import androidx.annotation.StringRes
import com.prilano.seekr.R
import filter.FilterOption

/** The Discover screen's tabs; routes carry a tab by its [name]. */
enum class DiscoverTab(@StringRes private val label: Int) : FilterOption {
    NEW_AND_NOTABLE(R.string.tab_new_and_notable),
    CONTESTS(R.string.tab_contests);

    /**
     * getName gives the constant name, so renaming a constant changes the routes that carry it.
     */
    override fun getName(): String = name
    override fun getText(): Int = label
}
