/*
 * Models a playlist decoded by Moshi, with each property bound to a snake_case JSON key.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as JsonFieldName

/**
 * Every field is required and non-null, so any missing key, including either ImageSizes object,
 * fails decoding; colors stay raw strings.
 */
data class Playlist(
    @JsonFieldName(name = "id") val id: Int,
    @JsonFieldName(name = "name") val name: String,
    @JsonFieldName(name = "slug") val slug: String,
    @JsonFieldName(name = "url") val url: String,
    @JsonFieldName(name = "square_image") val squareImage: ImageSizes,
    @JsonFieldName(name = "rect_image") val rectImage: ImageSizes,
    @JsonFieldName(name = "primary_color") val primaryColor: String,
    @JsonFieldName(name = "secondary_color") val secondaryColor: String,
    @JsonFieldName(name = "total_duration") val totalDuration: Int,
    @JsonFieldName(name = "short_description") val shortDescription: String,
)
