/*
 * Optional genre-block filters: a list of genre strings and a followed flag, both nullable.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

data class GenresBlockFilters(
    @Json(name = "genres") val genres: List<String>? = null,
    @Json(name = "followed") val followed: Boolean? = null,
)
