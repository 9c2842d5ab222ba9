package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * A null items list means no slides were sent, which differs from an empty list.
 */
data class HeroSlidesBlock(
    @g_2(name = "type")
    val type: String,

    @g_2(name = "title")
    val title: String? = null,

    @g_2(name = "items")
    val items: List<HeroSlide>? = null
)
