/*
 * Models a content block of audio highlights: a required type string plus an optional title, genre
 * filter and item list.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

data class LatestAudioHighlightBlock(
    @Json(name = "type")
    val type: String,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "filters")
    val filters: LatestAudioHighlightBlockFilters? = null,

    @Json(name = "items")
    val items: List<AudioHighlight>? = null
)
