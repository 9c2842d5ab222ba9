/*
 * Models a content page decoded by Moshi from JSON.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as JsonFieldName

/**
 * Only id is required; the text fields and blocks default to null, so a missing key stays distinct
 * from an empty list.
 */
data class Page(
    @param:JsonFieldName(name = "id") val id: Int,
    @param:JsonFieldName(name = "title") val title: String? = null,
    @param:JsonFieldName(name = "excerpt") val excerpt: String? = null,
    @param:JsonFieldName(name = "content") val content: String? = null,
    @param:JsonFieldName(name = "blocks") val blocks: List<Block>? = null,
    @param:JsonFieldName(name = "url") val url: String? = null,
)
