/*
 * Pairs an optional post type with an optional id for Moshi decoding.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

data class MenuItemPost(
    @Json(name = "post_type") val postType: String? = null,
    @Json(name = "id")        val id: Int? = null
)
