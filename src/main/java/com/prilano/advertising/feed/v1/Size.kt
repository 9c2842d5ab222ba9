/*
 * Models one size entry of the v1 feed for kotlinx.serialization, mapping each snake_case JSON key
 * to a property.
 */
package com.prilano.advertising.feed.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs name and ad_type; the four flags become null when their keys are absent and can
 * be reassigned afterwards.
 */
@Serializable
data class Size(
    @SerialName("name") val name: String,
    @SerialName("ad_type") val adType: String,
    @SerialName("auto_refresh") var autoRefresh: Boolean? = null,
    @SerialName("lazy_load_disabled") var lazyLoadDisabled: Boolean? = null,
    @SerialName("lazy_load_1st_slot_disabled") var lazyLoad1stSlotDisabled: Boolean? = null,
    @SerialName("is_fluid") var isFluid: Boolean? = null,
)
