/*
 * Carries optional podcast block filters, which Moshi maps from snake_case JSON keys.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

/**
 * Every field defaults to null, so an omitted filter stays unset.
 */
data class PodcastsBlockFilters(
    @Json(name = "genre")
    val genre: String? = null,
    @Json(name = "priority")
    val priority: Boolean? = null,
    @Json(name = "recently_played")
    val recentlyPlayed: Boolean? = null,
    @Json(name = "followed")
    val followed: Boolean? = null,
)
