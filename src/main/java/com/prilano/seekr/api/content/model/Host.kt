package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

/**
 * Only description may be absent.
 */
data class Host(
    @Json(name = "id")
    val id: Int,

    @Json(name = "name")
    val name: String,

    @Json(name = "slug")
    val slug: String,

    @Json(name = "url")
    val url: String,

    @Json(name = "description")
    val description: String? = null
)
