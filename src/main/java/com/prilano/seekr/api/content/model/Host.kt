package com.prilano.seekr.api.content.model

import kf.g_2

/**
 * Only description may be absent. Keys are passed positionally, unlike the named form elsewhere.
 */
data class Host(
    @g_2("id")
    val id: Int,

    @g_2("name")
    val name: String,

    @g_2("slug")
    val slug: String,

    @g_2("url")
    val url: String,

    @g_2("description")
    val description: String? = null
)
