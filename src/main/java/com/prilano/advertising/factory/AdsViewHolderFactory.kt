/*
 * Maps ad feed items to integer view types and builds the matching ad view holder for each view
 * type. getItemType returns an AdType ordinal for each recognised ad item class and -1 for
 * anything else. createViewHolder turns that view type back into an AdType through
 * AdType.fromViewType and constructs the holder, handing every holder the same parent, shared
 * AdsManager and action callback. The two methods must stay in step, because the number from
 * getItemType is what comes back as viewType.
 */
package com.prilano.advertising.factory

import android.view.ViewGroup
import app.ads.AdsManager
import advertising.ui.AdBadgeHolder
import advertising.ui.AdSlotB as BigBoxAdViewHolder
import advertising.ui.AdSlotC as LeaderBoardAdViewHolder
import advertising.ui.AdSlotD as MobileVideoAdViewHolder
import advertising.ui.AdSlotE as NativeContentAdViewHolder
import advertising.ui.AdSlotF as NativeInstallAdViewHolder
import advertising.ui.AdSlotG as SmallAdViewHolder
import advertising.ui.AdSlotH as SponsorAdViewHolder
import advertising.ui.AdSlotJ as SponsoredBigBoxViewHolder
import com.prilano.advertising.data.AdMobileNativeInstall
import com.prilano.advertising.data.AdType
import com.prilano.advertising.data.BigBoxAd
import com.prilano.advertising.data.MobileLeaderBoardAd
import com.prilano.advertising.data.MobileNativeContentAd
import com.prilano.advertising.data.MobileSponsorAd
import com.prilano.advertising.data.MobileVideoAd
import com.prilano.advertising.data.SmallAd
import com.prilano.advertising.data.SponsoredBadgeAd
import com.prilano.advertising.data.SponsoredBigBox
import common.ui.AdViewHolder
import common.ui.AdViewHolderFactory
import feed.FeedItem
import app.ui.action.ActionCallback

class AdsViewHolderFactory(override val advertisingManager : AdsManager) : AdViewHolderFactory() {

    override fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        uiAction: ActionCallback
    ): AdViewHolder<*, *> {
        val adType = AdType.fromViewType(viewType)
        // The when is an expression over AdType with no else branch, so every AdType constant
        // needs a branch here. A constant added to AdType stops this from compiling until it gets
        // a holder.
        @Suppress("KotlinConstantConditions")
        return when (adType) {
            AdType.AD_MOBILE_BANNER_BIG_BOX -> BigBoxAdViewHolder(parent, advertisingManager, uiAction)
            AdType.AD_MOBILE_VIDEO -> MobileVideoAdViewHolder(parent, advertisingManager, uiAction)
            AdType.AD_MOBILE_BANNER_LEADERBOARD -> LeaderBoardAdViewHolder(parent, advertisingManager, uiAction)
            AdType.AD_MOBILE_NATIVE_CONTENT -> NativeContentAdViewHolder(parent, advertisingManager, uiAction)
            AdType.AD_MOBILE_SPONSOR -> SponsorAdViewHolder(parent, advertisingManager, uiAction)
            AdType.AD_MOBILE_BANNER_SMALL -> SmallAdViewHolder(parent, advertisingManager, uiAction)
            // Both badge types share AdBadgeHolder.
            AdType.SPONSORED_BADGE -> AdBadgeHolder(parent, advertisingManager, uiAction)
            AdType.SPONSORED_BIGBOX -> SponsoredBigBoxViewHolder(parent, advertisingManager, uiAction)
            AdType.AD_MOBILE_NATIVE_INSTALL -> NativeInstallAdViewHolder(parent, advertisingManager, uiAction)
            AdType.APP_SPONSORED_BADGE_SN -> AdBadgeHolder(parent, advertisingManager, uiAction)
        }
    }

    /**
     * The first matching is-check wins. For example, a MobileVideoAd yields
     * AD_MOBILE_VIDEO.ordinal, which createViewHolder maps to MobileVideoAdViewHolder. Items that
     * match no branch, such as non-ad feed items, get -1.
     */
    override fun getItemType(item: FeedItem): Int {
        return when (item) {
            is MobileVideoAd -> AdType.AD_MOBILE_VIDEO.ordinal
            is SmallAd -> AdType.AD_MOBILE_BANNER_SMALL.ordinal
            is BigBoxAd -> AdType.AD_MOBILE_BANNER_BIG_BOX.ordinal
            is MobileLeaderBoardAd -> AdType.AD_MOBILE_BANNER_LEADERBOARD.ordinal
            is MobileNativeContentAd -> AdType.AD_MOBILE_NATIVE_CONTENT.ordinal
            is SponsoredBadgeAd -> AdType.SPONSORED_BADGE.ordinal
            is SponsoredBigBox -> AdType.SPONSORED_BIGBOX.ordinal
            is MobileSponsorAd -> AdType.AD_MOBILE_SPONSOR.ordinal
            is AdMobileNativeInstall -> AdType.AD_MOBILE_NATIVE_INSTALL.ordinal
            else -> -1
        }
    }

}
