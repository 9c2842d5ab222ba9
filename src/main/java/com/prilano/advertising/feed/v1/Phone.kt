/*
 * Groups decoded Ad entries with an optional start_at value; a missing ads key gives an empty
 * list.
 */
package com.prilano.advertising.feed.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
  data class Phone(
    @SerialName("start_at") var startAt: Int? = null,
    @SerialName("ads") var ads: List<Ad> = emptyList()
)
