/*
 * Models one menu entry decoded by Moshi, where only name is required and children holds further
 * entries of the same type.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * appOpenType is read from app_open_type as one of three enum values, and post carries the type
 * and id of a linked post.
 */
data class MenuItem(
    @Json(name = "name")            val name: String,
    @Json(name = "id")              val id: Int? = null,
    @Json(name = "url")             val url: String? = null,
    @Json(name = "app_open_type")   val appOpenType: AppOpenType? = null,
    @Json(name = "description")     val description: String? = null,
    @Json(name = "title_attribute") val titleAttribute: String? = null,
    @Json(name = "target")          val target: String? = null,
    @Json(name = "children")        val children: List<MenuItem>? = null,
    @Json(name = "post")            val post: MenuItemPost? = null
) {
    @JsonClass(generateAdapter = false)
    enum class AppOpenType(val value: String) {
        @Json(name = "in_app")   in_app("in_app"),
        /**
         * Backticks set off external, which Kotlin also uses as a modifier.
         */
        @Json(name = "external") `external`("external"),
        @Json(name = "content")  content("content")
    }
}
