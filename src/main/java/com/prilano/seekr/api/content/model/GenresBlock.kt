package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Both filters and items may be absent, so an empty block and a missing list look alike here.
 */
data class GenresBlock(
    @g_2(name = "type") val type: String,
    @g_2(name = "title") val title: String? = null,
    @g_2(name = "filters") val filters: GenresBlockFilters? = null,
    @g_2(name = "items") val items: List<Genre>? = null,
)
