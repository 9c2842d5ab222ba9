/*
 * Optional filters for an episode block: podcast ids held as strings, plus a favorite flag.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as JsonFieldName

data class PodcastEpisodesBlockFilters(
    @JsonFieldName(name = "podcast_ids") val podcastIds: List<String>? = null,
    @JsonFieldName(name = "favorite") val favorite: Boolean? = null,
)
