package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Every filter is nullable, so absent means unset rather than false.
 */
data class LiveRadioStationsBlockFilters(
    @g_2(name = "genre")
    val genre: String? = null,

    @g_2(name = "follow")
    val follow: Boolean? = null,

    @g_2(name = "priority")
    val priority: Boolean? = null,

    @g_2(name = "pinned")
    val pinned: Boolean? = null
)
