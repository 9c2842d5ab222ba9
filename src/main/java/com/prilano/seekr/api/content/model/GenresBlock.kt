/*
 * Genre list block with a required type tag and optional title, filters and Genre items.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

data class GenresBlock(
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String? = null,
    @Json(name = "filters") val filters: GenresBlockFilters? = null,
    @Json(name = "items") val items: List<Genre>? = null,
)
