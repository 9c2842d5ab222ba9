/*
 * Describes one hero slide as Moshi reads it from JSON. Each property is bound by @Json to its
 * snake_case key. The primary and secondary call-to-action groups each carry button text, a link
 * and a new-tab flag.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json
import kotlinx.datetime.Instant

/**
 * The eight properties without defaults are non-null and must be supplied, and the rest default to
 * null. Moshi has no built-in adapter for kotlinx.datetime Instant, so the three Instant fields
 * need one registered.
 */
data class HeroSlide(
    @Json(name = "id")
    val id: Int,

    @Json(name = "name")
    val name: String,

    @Json(name = "slug")
    val slug: String,

    @Json(name = "headline")
    val headline: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "timezone")
    val timezone: String,

    @Json(name = "start_date")
    val startDate: Instant,

    @Json(name = "end_date")
    val endDate: Instant,

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "date")
    val date: Instant? = null,

    @Json(name = "primary_cta_button_text")
    val primaryCtaButtonText: String? = null,

    @Json(name = "primary_cta_button_link")
    val primaryCtaButtonLink: String? = null,

    @Json(name = "primary_cta_button_new_tab")
    val primaryCtaButtonNewTab: Boolean? = null,

    @Json(name = "secondary_cta_button_text")
    val secondaryCtaButtonText: String? = null,

    @Json(name = "secondary_cta_button_link")
    val secondaryCtaButtonLink: String? = null,

    @Json(name = "secondary_cta_button_new_tab")
    val secondaryCtaButtonNewTab: Boolean? = null,

    @Json(name = "large_image")
    val largeImage: ImageSizes? = null,

    @Json(name = "mobile_image")
    val mobileImage: ImageSizes? = null,

    @Json(name = "background_hint_color")
    val backgroundHintColor: String? = null
)
