package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Only type is required; a block without title, filters or items still parses, leaving them null.
 */
public data class DrariFenBlock(
    @param:g_2(name = "type") public val type: String,
    @param:g_2(name = "title") public val title: String? = null,
    @param:g_2(name = "filters") public val filters: DrariFenBlockFilters? = null,
    @param:g_2(name = "items") public val items: List<AudioHighlight>? = null,
    @param:g_2(name = "highlight_pinned_station_first") public val highlightPinnedStationFirst: Boolean? = null,
)
