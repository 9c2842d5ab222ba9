package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * All four sizes are non-null, so each must be present.
 */
data class ImageSizes(
    @g_2(name = "thumbnail")
    val thumbnail: Image,

    @g_2(name = "medium")
    val medium: Image,

    @g_2(name = "large")
    val large: Image,

    @g_2(name = "full")
    val full: Image
)
