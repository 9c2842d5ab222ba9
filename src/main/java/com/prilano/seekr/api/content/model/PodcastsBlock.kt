/*
 * Models a block of podcasts with the same type, title, filters and items shape as the episode
 * block, plus an add-prompt flag and an optional Int threshold.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as JsonFieldName

data class PodcastsBlock(
    @JsonFieldName(name = "type") val type: String,
    @JsonFieldName(name = "title") val title: String? = null,
    @JsonFieldName(name = "display_add_prompt") val displayAddPrompt: Boolean? = null,
    @JsonFieldName(name = "display_add_prompt_threshold") val displayAddPromptThreshold: Int? = null,
    @JsonFieldName(name = "filters") val filters: PodcastsBlockFilters? = null,
    @JsonFieldName(name = "items") val items: List<Podcast>? = null
)
