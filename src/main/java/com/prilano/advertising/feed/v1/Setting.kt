/*
 * Holds one ad feed setting decoded from JSON by kotlinx.serialization, mapping snake_case keys to
 * properties, and raises any refresh interval below fifteen minutes to that floor whenever an
 * instance is built.
 */
package com.prilano.advertising.feed.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Setting(
    @SerialName("name")
    val name: String,

    @SerialName("bundle_id")
    val bundleId: String,

    @SerialName("platform")
    val platform: String,

    @SerialName("ad_zone")
    val adZone: String,

    @SerialName("test_build")
    val testBuild: Boolean,

    @SerialName("properties")
    val properties: Properties,


    @SerialName("ads_wizz_disabled")
    val adswizzDisabled: Boolean,

    @SerialName("amazon_disabled")
    val amazonDisabled: Boolean,

    @SerialName("moat_disabled")
    val moatDisabled: Boolean,

    @SerialName("refresh_in_seconds")
    var refreshInSeconds: Int
){
    /**
     * Floor of 900 seconds.
     */
    private val minRefreshRateInSeconds : Int = 15*60 // in seconds

    /**
     * Runs after the constructor sets refreshInSeconds, so a value of 60 becomes 900.
     */
    init {
        if (refreshInSeconds < minRefreshRateInSeconds){
            refreshInSeconds = minRefreshRateInSeconds
        }
    }

}
