package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Data class representing a Contests block.
 */
data class ContestsBlock(
    @g_2(name = "type") val type: String,
    @g_2(name = "title") val title: String? = null,
    @g_2(name = "contest_pinned_station_first") val contestPinnedStationFirst: Boolean? = null,
    @g_2(name = "grid_view_enabled") val gridViewEnabled: Boolean? = null,
    @g_2(name = "filters") val filters: ContestsBlockFilters? = null,
    @g_2(name = "items") val items: List<Contest>? = null,
)
