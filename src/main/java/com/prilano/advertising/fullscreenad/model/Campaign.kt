/*
 * Describes one ad campaign: its image and video creatives, colors, schedule, logo and tracking
 * pixels. It also has writable local file fields kept beside the read-only data.
 */
package com.prilano.advertising.fullscreenad.model

import java.util.Calendar
import java.util.Date

class Campaign{
    var localMobImage:String? = null
    var localVideoFile: String? = null
    var localTabImage: String? = null
    var localLogoFile: String? = null
    val name: String? = null
    val viewable: Int? = null
    val background_hex_color: String? = null
    val video_progress_hex_color: String? = null
    val image: List<Image>? = null
    val video: List<Video>? = null
    val startDate: Date? = null
    val endDate: Date? = null
    val logo_url: String? = null
    val android_tracking_pixel_viewable: String? = null
    val android_tracking_pixel_not_viewable: String? = null
    val updatedDateStamp: String? = null

    /**
     * Picks the viewable or not-viewable pixel by displayed, then fills the [BundleId] and
     * [TIMESTAMP] placeholders; it returns null when that pixel is missing.
     */
    fun getPixelTrackingURL(displayed: Boolean): String? {
        val pixelUrl: String? = if (displayed) android_tracking_pixel_viewable else android_tracking_pixel_not_viewable
        return pixelUrl?.replace("[BundleId]", "com.prilano.sportsnet.sportsnet")?.replace("[TIMESTAMP]", Calendar.getInstance().timeInMillis.toString())
    }

    /**
     * Display time in milliseconds: a viewable value of 2 to 8 seconds is scaled, so 5 gives 5000;
     * a null or out-of-range value gives 3000.
     */
    val adViewable: Long
        get() = if (viewable != null && viewable in 2..8) viewable.toLong() * 1000 else 3000
}
