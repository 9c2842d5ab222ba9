/*
 * Sealed root of the ad feed items, each of which wraps an Ad.
 */
package com.prilano.advertising.data

import com.prilano.advertising.feed.v1.Ad

import feed.FeedItem

sealed class BaseAdItem : FeedItem() {
    abstract val ad: Ad
    /**
     * Hashes adUnitId, so two items with the same unit id share an id.
     */
    open val id: Long
        get() = ad.adUnitId.hashCode().toLong()
}
