package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Both fields are optional, so an empty object is accepted.
 */
data class MenuItemPost(
    @g_2(name = "post_type") val postType: String? = null,
    @g_2(name = "id")        val id: Int? = null
)
