/*
 * One page of podcast episodes with prev_page and next_page numbers and a count, each field
 * nullable.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

data class GetPodcastEpisodes200Response(
    @Json(name = "prev_page") val prevPage: Int? = null,
    @Json(name = "next_page") val nextPage: Int? = null,
    @Json(name = "episodes") val episodes: List<PodcastEpisode>? = null,
    @Json(name = "count") val count: Int? = null,
)
