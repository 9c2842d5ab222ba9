package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Data class representing a ContinueListening block.
 */
data class ContinueListeningBlock(
    @g_2(name = "type") val type: String,
    @g_2(name = "title") val title: String? = null,
)
