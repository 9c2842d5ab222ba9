package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * A null genre means the block carries no genre filter.
 */
data class LatestAudioHighlightBlockFilters(
    @g_2(name = "genre")
    val genre: String? = null
)
