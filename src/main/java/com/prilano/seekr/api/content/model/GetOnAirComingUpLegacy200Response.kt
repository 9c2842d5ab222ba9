/*
 * Legacy on-air payload pairing the current on_air entry with a list of upcoming ones, both
 * nullable.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

data class GetOnAirComingUpLegacy200Response(
    @Json(name = "on_air") val onAir: OnAirLegacy? = null,
    @Json(name = "coming_up_on_air") val comingUpOnAir: List<OnAirLegacy>? = null,
)
