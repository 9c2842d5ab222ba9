/*
 * Describes one JSON content block that Moshi reads by its snake_case keys, carrying radio shows
 * as items.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

/**
 * Only type is required; every other property defaults to null when its key is absent, so callers
 * must handle a missing list.
 */
data class DalvaLixBlock (
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String? = null,
    @Json(name = "display_add_prompt") val displayAddPrompt: Boolean? = null,
    @Json(name = "display_add_prompt_threshold") val displayAddPromptThreshold: Int? = null,
    @Json(name = "filters") val filters: DalvaLixBlockFilters? = null,
    @Json(name = "items") val items: List<RadioShow>? = null,
    @Json(name = "show_pinned_station_first") val showPinnedStationFirst: Boolean? = null
)
