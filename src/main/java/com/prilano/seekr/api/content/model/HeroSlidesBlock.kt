/*
 * Groups hero slides under a required type string, with an optional title and an optional slide
 * list.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

data class HeroSlidesBlock(
    @Json(name = "type")
    val type: String,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "items")
    val items: List<HeroSlide>? = null
)
