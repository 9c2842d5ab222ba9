package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

/**
 * Data class representing Filters for a Contest block.
 */
data class ContestsBlockFilters(
    @Json(name = "genre") val genre: String? = null,
)
