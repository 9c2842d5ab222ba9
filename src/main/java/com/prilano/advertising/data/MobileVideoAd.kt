/*
 * Video feed item holding an Ad; its id comes from the base class.
 */
package com.prilano.advertising.data

import com.prilano.advertising.feed.v1.Ad

data class MobileVideoAd(override val ad: Ad) : BaseAdItem()
