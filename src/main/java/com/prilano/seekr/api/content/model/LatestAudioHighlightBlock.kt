package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Filters and items are optional and default to null, not empty.
 */
data class LatestAudioHighlightBlock(
    @g_2(name = "type")
    val type: String,

    @g_2(name = "title")
    val title: String? = null,

    @g_2(name = "filters")
    val filters: LatestAudioHighlightBlockFilters? = null,

    @g_2(name = "items")
    val items: List<AudioHighlight>? = null
)
