package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * The threshold is nullable independently of displayAddPrompt; either may arrive without the
 * other.
 */
data class LiveRadioStationsBlock(
    @g_2(name = "type")
    val type: String,

    @g_2(name = "title")
    val title: String? = null,

    @g_2(name = "display_add_prompt")
    val displayAddPrompt: Boolean? = null,

    @g_2(name = "display_add_prompt_threshold")
    val displayAddPromptThreshold: Int? = null,

    @g_2(name = "filters")
    val filters: LiveRadioStationsBlockFilters? = null,

    @g_2(name = "items")
    val items: List<RadioStation>? = null

)
