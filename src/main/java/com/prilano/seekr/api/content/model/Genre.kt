/*
 * Moshi-mapped genre record whose children are further Genre objects, so one genre can carry a
 * nested subtree.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

/**
 * Only id, name, slug and url lack defaults; every other field defaults to null.
 */
data class Genre(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "slug") val slug: String,
    @Json(name = "url") val url: String,
    @Json(name = "parent_slug") val parentSlug: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "background_color") val backgroundColor: String? = null,
    @Json(name = "image") val image: ImageSizes? = null,
    @Json(name = "children") val children: List<Genre>? = null,
    @Json(name = "remove_from_onboarding") val removeFromOnboarding: Boolean? = null,
)
