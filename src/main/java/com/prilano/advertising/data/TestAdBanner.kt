package com.prilano.advertising.data

import com.prilano.advertising.feed.v1.Ad

/**
 * The ad details for a test ad
 *
 * @param ad the ad
 */
data class TestAdBanner(override val ad: Ad) : BaseAdItem()
