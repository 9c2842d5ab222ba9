package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2
import kotlinx.datetime.Instant as e_2

/**
 * Fields without a default must be present in every payload; those defaulting to null may be
 * absent. Each annotation maps a property to its wire key, so renaming a property leaves the key
 * unchanged. A primary or secondary CTA is only complete when its text and link are both non-null,
 * and its new-tab flag may still be null.
 */
data class HeroSlide(
    @g_2(name = "id")
    val id: Int,

    @g_2(name = "name")
    val name: String,

    @g_2(name = "slug")
    val slug: String,

    @g_2(name = "headline")
    val headline: String,

    @g_2(name = "description")
    val description: String,

    @g_2(name = "timezone")
    val timezone: String,

    @g_2(name = "start_date")
    val startDate: e_2,

    @g_2(name = "end_date")
    val endDate: e_2,

    @g_2(name = "url")
    val url: String? = null,

    @g_2(name = "date")
    val date: e_2? = null,

    @g_2(name = "primary_cta_button_text")
    val primaryCtaButtonText: String? = null,

    @g_2(name = "primary_cta_button_link")
    val primaryCtaButtonLink: String? = null,

    @g_2(name = "primary_cta_button_new_tab")
    val primaryCtaButtonNewTab: Boolean? = null,

    @g_2(name = "secondary_cta_button_text")
    val secondaryCtaButtonText: String? = null,

    @g_2(name = "secondary_cta_button_link")
    val secondaryCtaButtonLink: String? = null,

    @g_2(name = "secondary_cta_button_new_tab")
    val secondaryCtaButtonNewTab: Boolean? = null,

    @g_2(name = "large_image")
    val largeImage: ImageSizes? = null,

    @g_2(name = "mobile_image")
    val mobileImage: ImageSizes? = null,

    @g_2(name = "background_hint_color")
    val backgroundHintColor: String? = null
)
