package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Genres nest through children, so one Genre can hold a whole subtree. Every field after url is
 * optional and defaults to null, so code reading them must handle absence.
 */
data class Genre(
    @g_2(name = "id") val id: Int,
    @g_2(name = "name") val name: String,
    @g_2(name = "slug") val slug: String,
    @g_2(name = "url") val url: String,
    @g_2(name = "parent_slug") val parentSlug: String? = null,
    @g_2(name = "description") val description: String? = null,
    @g_2(name = "background_color") val backgroundColor: String? = null,
    @g_2(name = "image") val image: ImageSizes? = null,
    @g_2(name = "children") val children: List<Genre>? = null,
    @g_2(name = "remove_from_onboarding") val removeFromOnboarding: Boolean? = null,
)
