package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

/**
 * Data class representing a ContinueListening block.
 */
data class ContinueListeningBlock(
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String? = null,
)
