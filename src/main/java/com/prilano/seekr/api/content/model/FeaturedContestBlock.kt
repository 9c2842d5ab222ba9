package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Only type and contest are required; title defaults to null when absent from the payload.
 */
data class FeaturedContestBlock(
    @g_2(name = "type") val type: String,
    @g_2(name = "contest") val contest: Contest,
    @g_2(name = "title") val title: String? = null,
)
