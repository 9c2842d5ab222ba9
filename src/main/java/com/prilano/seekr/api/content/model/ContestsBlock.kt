package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

/**
 * Data class representing a Contests block.
 */
data class ContestsBlock(
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String? = null,
    @Json(name = "contest_pinned_station_first") val contestPinnedStationFirst: Boolean? = null,
    @Json(name = "grid_view_enabled") val gridViewEnabled: Boolean? = null,
    @Json(name = "filters") val filters: ContestsBlockFilters? = null,
    @Json(name = "items") val items: List<Contest>? = null,
)
