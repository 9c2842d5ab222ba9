/*
 * A feed item holding one Ad; data-class equality compares that Ad.
 */
package com.prilano.advertising.data

import com.prilano.advertising.feed.v1.Ad

data class BigBoxAd(override val ad: Ad) : BaseAdItem()
