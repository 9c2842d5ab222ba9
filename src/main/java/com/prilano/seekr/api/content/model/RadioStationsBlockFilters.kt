package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Both flags are nullable, so null is a third state beside true and false.
 */
data class RadioStationsBlockFilters(
    @g_2(name = "local") val local: Boolean? = null,
    @g_2(name = "followed") val followed: Boolean? = null
)
