package com.prilano.advertising.feed.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tablet v1 feed entity.
 *
 * <pre>
 * {
 *   "start_at": 1,
 *   "ads": []
 * }
 * </pre>
 */
@Serializable
data class Tablet(
    @SerialName("start_at") val startAt: Int? = null,
    @SerialName("ads") val ads: List<Ad> = listOf(),
)
