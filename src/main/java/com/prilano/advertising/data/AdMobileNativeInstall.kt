/*
 * Marks a feed Ad as a native-install item; equality follows the Ad.
 */
package com.prilano.advertising.data

import com.prilano.advertising.feed.v1.Ad

data class AdMobileNativeInstall(override val ad: Ad) : BaseAdItem()
