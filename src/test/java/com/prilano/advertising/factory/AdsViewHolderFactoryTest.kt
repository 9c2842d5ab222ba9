/*
 * Checks that the ad view holder factory maps a big-box feed ad to its view type and then builds
 * the matching slot holder for that type. The type from getItemType is passed straight to
 * createViewHolder, so the two calls must agree on how types are numbered. The holder's root view
 * is checked for its layout size and for being left unattached.
 */
package com.prilano.advertising.factory

import android.view.ViewGroup
import android.widget.FrameLayout
import advertising.ui.AdSlotB
import androidx.test.core.app.ApplicationProvider
import app.ads.AdsManager
import com.prilano.advertising.data.AdType
import com.prilano.advertising.data.BigBoxAd
import com.prilano.advertising.databinding.ScreenAdItemBinding
import com.prilano.advertising.feed.v1.Ad
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsViewHolderFactoryTest {
    @Test
    fun aFeedItemGetsItsSlotWithTheSlotLayout() {
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        // AdsManager is passed as an object, so this factory uses the single shared ads manager.
        val factory = AdsViewHolderFactory(AdsManager)
        val viewType = factory.getItemType(BigBoxAd(Ad(type = "standard")))
        // View types are enum ordinals, so a "standard" BigBoxAd maps to the ordinal of
        // AD_MOBILE_BANNER_BIG_BOX.
        assertEquals(AdType.AD_MOBILE_BANNER_BIG_BOX.ordinal, viewType)

        // The trailing lambda is an empty callback; this test checks only what is built.
        val holder = factory.createViewHolder(parent, viewType) {}
        assertTrue(holder is AdSlotB)
        // screen_ad_item: a full-width slot as tall as its ad, not yet attached to the list
        val root = (holder.binding as ScreenAdItemBinding).root
        // The root's layout params must exist, which shows the layout was inflated against the
        // FrameLayout parent even though it is not added to it.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, root.layoutParams.width)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, root.layoutParams.height)
        assertNull(root.parent)
    }
}
