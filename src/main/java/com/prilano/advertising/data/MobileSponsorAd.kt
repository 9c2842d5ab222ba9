/*
 * Sponsor feed item around one Ad; equality and hashCode come from it.
 */
package com.prilano.advertising.data

import com.prilano.advertising.feed.v1.Ad

data class MobileSponsorAd(override val ad: Ad) : BaseAdItem()
