package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as i_2

/**
 * Only name is required; every other field may be absent.
 */
data class MenuItem(
    @g_2(name = "name")            val name: String,
    @g_2(name = "id")              val id: Int? = null,
    @g_2(name = "url")             val url: String? = null,
    @g_2(name = "app_open_type")   val appOpenType: AppOpenType? = null,
    @g_2(name = "description")     val description: String? = null,
    @g_2(name = "title_attribute") val titleAttribute: String? = null,
    @g_2(name = "target")          val target: String? = null,
    @g_2(name = "children")        val children: List<MenuItem>? = null,
    @g_2(name = "post")            val post: MenuItemPost? = null
) {
    /**
     * Adapter generation is off for this enum, so its wire names come only from the per-constant
     * name annotations.
     */
    @i_2(generateAdapter = false)
    enum class AppOpenType(val value: String) {
        @g_2(name = "in_app")   in_app("in_app"),
        /**
         * Backticks keep this constant named exactly as its wire value.
         */
        @g_2(name = "external") `external`("external"),
        @g_2(name = "content")  content("content")
    }
}
