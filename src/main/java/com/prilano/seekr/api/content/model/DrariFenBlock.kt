/*
 * Describes one content block read from JSON, where only type is required; title, filters,
 * AudioHighlight items and the pinned-station flag default to null.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

public data class DrariFenBlock(
    @param:Json(name = "type") public val type: String,
    @param:Json(name = "title") public val title: String? = null,
    @param:Json(name = "filters") public val filters: DrariFenBlockFilters? = null,
    @param:Json(name = "items") public val items: List<AudioHighlight>? = null,
    @param:Json(name = "highlight_pinned_station_first") public val highlightPinnedStationFirst: Boolean? = null,
)
