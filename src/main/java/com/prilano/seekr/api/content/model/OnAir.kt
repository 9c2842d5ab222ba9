package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Only name and image are required; every call-to-action field may be missing independently.
 */
data class OnAir(
    @g_2(name = "name")            val name: String,
    @g_2(name = "image")           val image: ImageSizes,
    @g_2(name = "cta_headline")    val ctaHeadline: String? = null,
    @g_2(name = "cta_button_text") val ctaButtonText: String? = null,
    @g_2(name = "cta_option")      val ctaOption: String? = null,
    @g_2(name = "cta_action")      val ctaAction: String? = null,
    @g_2(name = "description")     val description: String? = null
)
