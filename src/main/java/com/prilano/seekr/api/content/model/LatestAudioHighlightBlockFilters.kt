/*
 * Optional genre filter for a latest audio highlight block; null by default.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

data class LatestAudioHighlightBlockFilters(
    @Json(name = "genre")
    val genre: String? = null
)
