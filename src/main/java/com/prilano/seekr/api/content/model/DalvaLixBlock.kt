package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Only type is required; every other field defaults to null, so callers must handle a missing
 * title, prompt setting, filters or items list.
 */
data class DalvaLixBlock (
    @g_2(name = "type") val type: String,
    @g_2(name = "title") val title: String? = null,
    @g_2(name = "display_add_prompt") val displayAddPrompt: Boolean? = null,
    @g_2(name = "display_add_prompt_threshold") val displayAddPromptThreshold: Int? = null,
    @g_2(name = "filters") val filters: DalvaLixBlockFilters? = null,
    @g_2(name = "items") val items: List<RadioShow>? = null,
    @g_2(name = "show_pinned_station_first") val showPinnedStationFirst: Boolean? = null
)
