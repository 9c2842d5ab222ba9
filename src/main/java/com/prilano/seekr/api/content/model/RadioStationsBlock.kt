package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Only type is required; title, filters and items default to null.
 */
data class RadioStationsBlock (
    @g_2(name = "type") val type: String,
    @g_2(name = "title") val title: String? = null,
    @g_2(name = "filters") val filters: RadioStationsBlockFilters? = null,
    @g_2(name = "items") val items: List<RadioStation>? = null
)
