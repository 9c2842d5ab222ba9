/*
 * Native-content feed item that carries a single Ad, compared by value.
 */
package com.prilano.advertising.data

import com.prilano.advertising.feed.v1.Ad

data class MobileNativeContentAd(override val ad: Ad) : BaseAdItem()
