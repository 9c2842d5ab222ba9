package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Only description may be absent.
 */
data class Host(
    @g_2(name = "id")
    val id: Int,

    @g_2(name = "name")
    val name: String,

    @g_2(name = "slug")
    val slug: String,

    @g_2(name = "url")
    val url: String,

    @g_2(name = "description")
    val description: String? = null
)
