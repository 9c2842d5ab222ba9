package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Page numbers are nullable, so a null nextPage or prevPage can mark the last or first page.
 */
data class GetPodcastEpisodes200Response(
    @g_2(name = "prev_page") val prevPage: Int? = null,
    @g_2(name = "next_page") val nextPage: Int? = null,
    @g_2(name = "episodes") val episodes: List<PodcastEpisode>? = null,
    @g_2(name = "count") val count: Int? = null,
)
