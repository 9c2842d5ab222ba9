package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Only id and src are required; every other field defaults to null, so a payload without them
 * still maps.
 */
data class Image(
    @g_2(name = "id")
    val id: Int,

    @g_2(name = "src")
    val src: String,

    @g_2(name = "caption")
    val caption: String? = null,

    @g_2(name = "width")
    val width: Int? = null,

    @g_2(name = "height")
    val height: Int? = null,

    @g_2(name = "title")
    val title: String? = null,

    @g_2(name = "alt")
    val alt: String? = null,

    @g_2(name = "srcset")
    val srcset: String? = null,

    @g_2(name = "sizes")
    val sizes: String? = null,
)
