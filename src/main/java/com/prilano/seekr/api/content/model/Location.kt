package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Every property without a default must be present in the payload; children nests the same type,
 * so a location tree can be any depth.
 */
data class Location(
    @g_2(name = "id")               val id: Int,
    @g_2(name = "name")             val name: String,
    @g_2(name = "slug")             val slug: String,
    @g_2(name = "url")              val url: String,
    @g_2(name = "description")      val description: String? = null,
    @g_2(name = "children")         val children: List<Location>? = null,
    @g_2(name = "background_image") val backgroundImage: ImageSizes? = null,
    @g_2(name = "background_color") val backgroundColor: String? = null
)
