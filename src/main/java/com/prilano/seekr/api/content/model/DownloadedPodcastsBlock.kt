package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

/**
 * Data class representing a DownloadedPodcasts block.
 */
data class DownloadedPodcastsBlock(
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String? = null,
)
