/*
 * Two optional boolean filters, local and followed, each null when absent.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

data class RadioStationsBlockFilters(
    @Json(name = "local") val local: Boolean? = null,
    @Json(name = "followed") val followed: Boolean? = null
)
