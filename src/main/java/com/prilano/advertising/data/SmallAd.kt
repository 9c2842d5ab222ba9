/*
 * Small feed item that wraps an Ad and is compared through it.
 */
package com.prilano.advertising.data

import com.prilano.advertising.feed.v1.Ad

data class SmallAd(override val ad: Ad) : BaseAdItem()
