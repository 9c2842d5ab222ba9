package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Every filter is nullable and defaults to null, so any subset may be set.
 */
data class PodcastsBlockFilters(
    @g_2(name = "genre")
    val genre: String? = null,
    @g_2(name = "priority")
    val priority: Boolean? = null,
    @g_2(name = "recently_played")
    val recentlyPlayed: Boolean? = null,
    @g_2(name = "followed")
    val followed: Boolean? = null,
)
