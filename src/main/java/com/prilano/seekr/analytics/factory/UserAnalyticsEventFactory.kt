/*
 * Builds a launch analytics event from values held in AnalyticsDataStore. Each key's flow is read
 * once with first(), so invoke suspends until GAID, device info and app version have each emitted,
 * in that order. The values then fill the page info, global ID and application fields of a single
 * AnalyticsEvent.
 */
package com.prilano.seekr.analytics.factory

import com.prilano.seekr.analytics.AnalyticsDataStore
import com.prilano.seekr.analytics.AnalyticsKey
import com.prilano.seekr.analytics.data.EventType
import com.prilano.seekr.analytics.data.event.AnalyticsEvent
import com.prilano.seekr.analytics.data.event.Application
import com.prilano.seekr.analytics.data.event.Attributes
import com.prilano.seekr.analytics.data.event.GlobalID
import com.prilano.seekr.analytics.data.event.PageInfo
import kotlinx.coroutines.flow.first

class UserAnalyticsEventFactory(
    private val analyticsDataStore: AnalyticsDataStore
) {
    suspend operator fun invoke(): AnalyticsEvent {
        val eventType = EventType.LAUNCH

        // Only a null GAID becomes the literal "na"; an empty string passes through unchanged,
        // because the elvis operator catches null alone.
        val gaid = analyticsDataStore.get(AnalyticsKey.GAID).first() ?: "na"
        val gid = GlobalID(gaid = gaid)
        // A missing device info becomes an empty string, which is sent as the device information.
        val deviceInfo = analyticsDataStore.get(AnalyticsKey.DeviceInfo).first().orEmpty()

        val pageInfo = PageInfo(
            brand = "seekr",
            customPlatform = "seekr:app",
            deviceInformation = deviceInfo
        )

        val attributes = Attributes(
            pageInfo = pageInfo,
            globalID = gid
        )

        // Unlike GAID and device info, the version gets no fallback here and goes into Application
        // exactly as read.
        val version = analyticsDataStore.get(AnalyticsKey.AppVersion).first()
        val app = Application(appVersion = version, appName = "seekr")

        return AnalyticsEvent(
            eventType = eventType,
            application = app,
            attributes = attributes
        )
    }
}
