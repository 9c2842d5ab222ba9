/*
 * Mirrors a JSON block of radio stations; only type must be present, while title, filters and
 * items default to null.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

data class RadioStationsBlock (
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String? = null,
    @Json(name = "filters") val filters: RadioStationsBlockFilters? = null,
    @Json(name = "items") val items: List<RadioStation>? = null
)
