/*
 * Holds one on-air entry decoded by Moshi, binding snake_case JSON keys to properties through the
 * aliased Json annotation.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as JsonFieldName

/**
 * Name and both times are required strings and stay unparsed; the other five fields default to
 * null when their keys are absent.
 */
data class OnAirLegacy(
    @param:JsonFieldName(name = "name") val name: String,
    @param:JsonFieldName(name = "start_time") val startTime: String,
    @param:JsonFieldName(name = "end_time") val endTime: String,
    @param:JsonFieldName(name = "show_id") val showId: Int? = null,
    @param:JsonFieldName(name = "show_image_url") val showImageUrl: String? = null,
    @param:JsonFieldName(name = "description") val description: String? = null,
    @param:JsonFieldName(name = "hi_res_show_image_url") val hiResShowImageUrl: String? = null,
    @param:JsonFieldName(name = "sixteen_nine_show_image_url") val sixteenNineShowImageUrl: String? = null,
)
