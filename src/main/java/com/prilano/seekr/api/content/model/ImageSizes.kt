/*
 * Groups four non-null renditions of one image, under the JSON keys thumbnail, medium, large and
 * full.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

data class ImageSizes(
    @Json(name = "thumbnail")
    val thumbnail: Image,

    @Json(name = "medium")
    val medium: Image,

    @Json(name = "large")
    val large: Image,

    @Json(name = "full")
    val full: Image
)
