package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Either filter may be null, meaning that criterion was not sent.
 */
data class GenresBlockFilters(
    @g_2(name = "genres") val genres: List<String>? = null,
    @g_2(name = "followed") val followed: Boolean? = null,
)
