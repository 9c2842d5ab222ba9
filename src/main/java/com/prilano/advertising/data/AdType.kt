/*
 * Lists the ad view kinds; the ordinal of each constant serves as a view type, which fromViewType
 * turns back into a constant.
 */
package com.prilano.advertising.data

import com.prilano.advertising.factory.AdsViewHolderFactory

enum class AdType {
    AD_MOBILE_VIDEO,
    AD_MOBILE_BANNER_SMALL,
    AD_MOBILE_BANNER_BIG_BOX,
    AD_MOBILE_BANNER_LEADERBOARD,
    AD_MOBILE_NATIVE_CONTENT,
    SPONSORED_BADGE,
    AD_MOBILE_SPONSOR,
    AD_MOBILE_NATIVE_INSTALL,
    SPONSORED_BIGBOX,
    APP_SPONSORED_BADGE_SN;

    /**
     * Adds the same factory-class hash code to the ordinal of every constant.
     */
    val groupViewHolderOrdinal: Int
        get() = ordinal + AdsViewHolderFactory::class.java.hashCode()

    companion object {
        fun fromViewType(viewType: Int): AdType {
            // Rejects any index outside the ordinals; with ten constants, 10 throws and 9 returns
            // the last one.
            if (viewType < 0 || viewType >= values().size) {
                throw IllegalArgumentException("View type $viewType is not supported")
            }
            return values()[viewType]
        }
    }
}
