package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * All filters are optional; a null field means the response did not send that key.
 */
public data class DrariFenBlockFilters(
    @param:g_2(name = "genre") public val genre: String? = null,
    @param:g_2(name = "followed") public val followed: Boolean? = null,
    @param:g_2(name = "orderby") public val orderby: String? = null,
)
