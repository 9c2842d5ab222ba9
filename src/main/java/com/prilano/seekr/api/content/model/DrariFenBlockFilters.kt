/*
 * Holds a block's optional genre, followed and orderby filter values as Moshi reads them; absent
 * keys stay null.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

public data class DrariFenBlockFilters(
    @param:Json(name = "genre") public val genre: String? = null,
    @param:Json(name = "followed") public val followed: Boolean? = null,
    @param:Json(name = "orderby") public val orderby: String? = null,
)
