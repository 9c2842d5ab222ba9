/*
 * Describes an on-air entry decoded by Moshi: name and image are required, while the
 * call-to-action fields and description stay null when their keys are missing.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

data class OnAir(
    @Json(name = "name")            val name: String,
    @Json(name = "image")           val image: ImageSizes,
    @Json(name = "cta_headline")    val ctaHeadline: String? = null,
    @Json(name = "cta_button_text") val ctaButtonText: String? = null,
    @Json(name = "cta_option")      val ctaOption: String? = null,
    @Json(name = "cta_action")      val ctaAction: String? = null,
    @Json(name = "description")     val description: String? = null
)
