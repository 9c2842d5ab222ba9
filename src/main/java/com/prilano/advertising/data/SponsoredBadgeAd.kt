/*
 * Pairs an Ad with a sponsor criteria string; both decide equality.
 */
package com.prilano.advertising.data

import com.prilano.advertising.feed.v1.Ad

data class SponsoredBadgeAd(override val ad: Ad, val sponsorCriteria: String) : BaseAdItem()
