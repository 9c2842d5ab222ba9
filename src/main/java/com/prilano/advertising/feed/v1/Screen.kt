/*
 * Holds one screen's ad configuration, read by kotlinx.serialization from snake_case keys, and
 * picks device-specific ad settings from its phone or tablet section; absent ads, phone or tablet
 * keys get default instances.
 */
package com.prilano.advertising.feed.v1

import com.prilano.advertising.config.DeviceType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Screen(
    @SerialName("name") val name: String,
    @SerialName("ad_zone") val adZone: String,
    @SerialName("feed") val feed: Boolean,
    @SerialName("properties") var properties: Properties,
    @SerialName("max_sponsored_badges") var maxSponsoredBadges: Int? = null,
    @SerialName("max_sponsored_badges_per_sponsor") var maxSponsoredBadgesPerSponsor: Int? = null,
    @SerialName("ads") var ads: Ad? = Ad(),
    @SerialName("phone") var phone: Phone? = Phone(),
    @SerialName("tablet") var tablet: Tablet? = Tablet()
) {

    /**
     * Device types other than phone and tablet give -1, and a null section gives null.
     */
    internal fun getAdStartAt(deviceType: DeviceType) = when (deviceType) {
        DeviceType.PHONE -> phone?.startAt
        DeviceType.TABLET -> tablet?.startAt
        else -> -1
    }

    /**
     * Other device types get an empty list, and a null section gives null.
     */
    internal fun getAdsFromDeviceType(deviceType: DeviceType) = when (deviceType) {
        DeviceType.PHONE -> phone?.ads
        DeviceType.TABLET -> tablet?.ads
        else -> emptyList()
    }
}
