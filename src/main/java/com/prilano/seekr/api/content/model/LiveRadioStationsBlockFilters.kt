/*
 * Filter settings for a live radio stations block: a genre string plus follow, priority and pinned
 * flags, each nullable.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

data class LiveRadioStationsBlockFilters(
    @Json(name = "genre")
    val genre: String? = null,

    @Json(name = "follow")
    val follow: Boolean? = null,

    @Json(name = "priority")
    val priority: Boolean? = null,

    @Json(name = "pinned")
    val pinned: Boolean? = null
)
