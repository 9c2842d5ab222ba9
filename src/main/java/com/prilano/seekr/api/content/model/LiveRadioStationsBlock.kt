/*
 * Models a content block of live radio stations, with a required type and an optional title,
 * filters and station items.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

/**
 * The JSON keys display_add_prompt and display_add_prompt_threshold map to camelCase properties;
 * both are nullable with null defaults.
 */
data class LiveRadioStationsBlock(
    @Json(name = "type")
    val type: String,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "display_add_prompt")
    val displayAddPrompt: Boolean? = null,

    @Json(name = "display_add_prompt_threshold")
    val displayAddPromptThreshold: Int? = null,

    @Json(name = "filters")
    val filters: LiveRadioStationsBlockFilters? = null,

    @Json(name = "items")
    val items: List<RadioStation>? = null

)
