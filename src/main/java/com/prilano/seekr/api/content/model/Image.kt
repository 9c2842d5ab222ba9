/*
 * Holds one image from the content API, mapped from JSON keys by Moshi's @Json names.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

/**
 * Only id and src are non-nullable; every other field is nullable and defaults to null.
 */
data class Image(
    @Json(name = "id")
    val id: Int,

    @Json(name = "src")
    val src: String,

    @Json(name = "caption")
    val caption: String? = null,

    @Json(name = "width")
    val width: Int? = null,

    @Json(name = "height")
    val height: Int? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "alt")
    val alt: String? = null,

    @Json(name = "srcset")
    val srcset: String? = null,

    @Json(name = "sizes")
    val sizes: String? = null,
)
