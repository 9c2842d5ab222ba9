/*
 * Builds a WEB_CLICK analytics event for a text call-to-action. The caller's cta string goes into
 * CustomLinks, and the interaction is labelled "Text CTA" with a link-click count of 1.0. Device
 * info, ECID, GAID and app version come from the first value of each AnalyticsDataStore flow, read
 * in sequence when the factory is invoked.
 */
package com.prilano.seekr.analytics.factory

import com.prilano.seekr.analytics.AnalyticsDataStore
import com.prilano.seekr.analytics.AnalyticsKey
import com.prilano.seekr.analytics.data.EventType
import com.prilano.seekr.analytics.data.event.AnalyticsEvent
import com.prilano.seekr.analytics.data.event.Application
import com.prilano.seekr.analytics.data.event.Attributes
import com.prilano.seekr.analytics.data.event.CustomLinks
import com.prilano.seekr.analytics.data.event.GlobalID
import com.prilano.seekr.analytics.data.event.LinkClicks
import com.prilano.seekr.analytics.data.event.PageInfo
import com.prilano.seekr.analytics.data.event.Web
import com.prilano.seekr.analytics.data.event.WebInteraction
import kotlinx.coroutines.flow.first

class TextStationCTAEventFactory(
    private val analyticsDataStore: AnalyticsDataStore,
) {
    /**
     * Missing device info and ECID become empty strings and a missing GAID becomes "na". cta is
     * passed through as given, with no check for an empty value.
     */
    suspend operator fun invoke(cta: String): AnalyticsEvent {
        return AnalyticsEvent(
            eventType = EventType.WEB_CLICK,
            web = Web(
                webInteraction = WebInteraction(
                    LinkClicks(1.0),
                    "Text CTA"
                ),
            ),
            attributes = Attributes(
                pageInfo = PageInfo(
                    brand = "seekr",
                    customPlatform = "seekr:app",
                    deviceInformation = analyticsDataStore.get(AnalyticsKey.DeviceInfo).first().orEmpty(),
                ),
                customLinks = CustomLinks(cta = cta),
                globalID = GlobalID(
                    ecid = analyticsDataStore.get(AnalyticsKey.ECID).first().orEmpty(),
                    gaid = analyticsDataStore.get(AnalyticsKey.GAID).first() ?: "na",
                ),
            ),
            application = Application(
                appVersion = analyticsDataStore.get(AnalyticsKey.AppVersion).first(),
                appName = "seekr",
            ),
        )
    }
}
