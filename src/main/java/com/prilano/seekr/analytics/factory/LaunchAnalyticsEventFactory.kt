/*
 * Builds one LAUNCH analytics event on demand. Invoking it reads the ECID, GAID and app version
 * from AnalyticsDataStore, taking the first value each flow emits, and combines them with fixed
 * brand, platform and app name values. Each read suspends until its flow emits.
 */
package com.prilano.seekr.analytics.factory

import com.prilano.seekr.analytics.AnalyticsDataStore
import com.prilano.seekr.analytics.AnalyticsKey
import com.prilano.seekr.analytics.data.EventType
import com.prilano.seekr.analytics.data.event.AnalyticsEvent
import com.prilano.seekr.analytics.data.event.Application
import com.prilano.seekr.analytics.data.event.Attributes
import com.prilano.seekr.analytics.data.event.GlobalID
import com.prilano.seekr.analytics.data.event.Launches
import com.prilano.seekr.analytics.data.event.PageInfo
import kotlinx.coroutines.flow.first

class LaunchAnalyticsEventFactory(
    private val analyticsDataStore: AnalyticsDataStore,
) {

    /**
     * A missing ECID becomes an empty string and a missing GAID becomes "na", while the app
     * version is passed on as emitted. The launch count is always 1.0.
     */
    suspend operator fun invoke(): AnalyticsEvent {
        return AnalyticsEvent(
            eventType = EventType.LAUNCH,
            attributes = Attributes(
                pageInfo = PageInfo(
                    brand = "seekr",
                    customPlatform = "seekr:app",
                ),
                globalID = GlobalID(
                    ecid = analyticsDataStore.get(AnalyticsKey.ECID).first().orEmpty(),
                    gaid = analyticsDataStore.get(AnalyticsKey.GAID).first() ?: "na",
                ),
            ),
            application = Application(
                launches = Launches(1.toDouble()),
                appVersion = analyticsDataStore.get(AnalyticsKey.AppVersion).first(),
                appName = "seekr",
            ),
        )
    }
}
