package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Both the current item and the upcoming list are nullable and may be missing independently.
 */
data class GetOnAirComingUpLegacy200Response(
    @g_2(name = "on_air") val onAir: OnAirLegacy? = null,
    @g_2(name = "coming_up_on_air") val comingUpOnAir: List<OnAirLegacy>? = null,
)
