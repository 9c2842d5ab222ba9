/*
 * Models a titled block of podcast episodes, where only type is required and title, filters and
 * items default to null.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as JsonFieldName

data class PodcastEpisodesBlock(
    @JsonFieldName(name = "type") val type: String,
    @JsonFieldName(name = "title") val title: String? = null,
    @JsonFieldName(name = "filters") val filters: PodcastEpisodesBlockFilters? = null,
    @JsonFieldName(name = "items") val items: List<PodcastEpisode>? = null,
)
