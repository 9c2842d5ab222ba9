package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Data class representing Filters for a Contest block.
 */
data class ContestsBlockFilters(
    @g_2(name = "genre") val genre: String? = null,
)
