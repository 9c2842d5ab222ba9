package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * All four filters are optional and default to null, including both flags.
 */
data class DalvaLixBlockFilters (
    @g_2(name = "genre") val genre: String? = null,
    @g_2(name = "orderby") val orderby: String? = null,
    @g_2(name = "priority") val priority: Boolean? = null,
    @g_2(name = "followed") val followed: Boolean? = null
)
