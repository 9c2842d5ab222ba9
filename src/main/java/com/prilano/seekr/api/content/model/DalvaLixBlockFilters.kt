/*
 * Holds the optional filters of a show block; each of the four keys is nullable and defaults to
 * null.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

data class DalvaLixBlockFilters (
    @Json(name = "genre") val genre: String? = null,
    @Json(name = "orderby") val orderby: String? = null,
    @Json(name = "priority") val priority: Boolean? = null,
    @Json(name = "followed") val followed: Boolean? = null
)
