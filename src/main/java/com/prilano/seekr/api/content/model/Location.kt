/*
 * Holds one location as Moshi decodes it from JSON, with each property bound to its snake_case key
 * through @Json.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

/**
 * Locations nest through children, so a tree of any depth decodes into one object; the four
 * optional fields are null when their keys are absent.
 */
data class Location(
    @Json(name = "id")               val id: Int,
    @Json(name = "name")             val name: String,
    @Json(name = "slug")             val slug: String,
    @Json(name = "url")              val url: String,
    @Json(name = "description")      val description: String? = null,
    @Json(name = "children")         val children: List<Location>? = null,
    @Json(name = "background_image") val backgroundImage: ImageSizes? = null,
    @Json(name = "background_color") val backgroundColor: String? = null
)
