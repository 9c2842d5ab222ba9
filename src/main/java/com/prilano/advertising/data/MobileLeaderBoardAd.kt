/*
 * Wraps one Ad as a leaderboard item; two items are equal when their Ads are equal.
 */
package com.prilano.advertising.data

import com.prilano.advertising.feed.v1.Ad

data class MobileLeaderBoardAd(override val ad: Ad) : BaseAdItem()
