/*
 * Moshi-mapped content block pairing a required type tag and contest with an optional title.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

data class FeaturedContestBlock(
    @Json(name = "type") val type: String,
    @Json(name = "contest") val contest: Contest,
    @Json(name = "title") val title: String? = null,
)
