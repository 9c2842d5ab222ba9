/*
 * Checks how the analytics manager sets up the tracker and hands events to it, by reading the
 * tracker calls recorded in Dispatcher. That record is shared across tests, so each test notes its
 * size first and checks only the calls made after that index. The manager is built with either the
 * Application or a plain ContextWrapper; only the Application leads to tracker setup and stored
 * ids.
 */
package com.prilano.seekr.analytics

import analytics2.AdobeTracker
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.test.core.app.ApplicationProvider
import app.ads.AdsManager
import com.adobe.marketing.mobile.Dispatcher
import com.prilano.seekr.analytics.data.EventType
import com.prilano.seekr.analytics.data.event.AnalyticsEvent
import com.prilano.seekr.analytics.data.event.Application as AppPayload
import com.prilano.seekr.analytics.data.event.Launches
import crypto.CryptoManager
import device.info.DeviceInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SeekrAnalyticsManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = AnalyticsDataStore(app)

    /**
     * Only the context varies between tests; every other dependency is built from the Application.
     */
    private fun manager(context: Context) =
        SeekrAnalyticsManager(AdobeTracker(), store, AdsManager, DeviceInfo(app), CryptoManager(app), context)

    private fun callsSince(before: Int) = Dispatcher.calls().drop(before)

    @Test
    fun initConfiguresTheSetIdAsGivenAndStoresTheIds() = runBlocking {
        val before = Dispatcher.calls().size
        // The app id is read from this property during init; finally clears it even if init
        // throws, so other tests do not see it.
        System.setProperty("seekr.analytics.key", "id-from-setting")
        try {
            manager(app).init()
        } finally {
            System.clearProperty("seekr.analytics.key")
        }

        // single requires exactly one configure call among the new calls, carrying the property's
        // value.
        assertEquals("id-from-setting", callsSince(before).single { it.name == "MobileCore.configureWithAppID" }.value)
        // The ids are stored after init returns, so this waits up to 5 seconds for the app version
        // before reading the others.
        withTimeout(5_000) { store[AnalyticsKey.AppVersion].first { it != null } }
        assertEquals(38, store[AnalyticsKey.ECID].first()!!.length)
        // The stored device info is seven fields joined by "|".
        assertEquals(7, store[AnalyticsKey.DeviceInfo].first()!!.split("|").size)
    }

    @Test
    fun sendEventHandsThePayloadToTheTracker() = runBlocking {
        val event = AnalyticsEvent(EventType.LAUNCH, application = AppPayload(launches = Launches(1.0)))
        val before = Dispatcher.calls().size

        manager(app).sendEvent(event)

        val sent = withTimeout(5_000) {
            var calls = callsSince(before)
            // Sending is asynchronous, so this polls every 10 ms until the Edge call appears,
            // within the 5-second limit.
            while (calls.none { it.name == "Edge.sendEvent" }) {
                delay(10)
                calls = callsSince(before)
            }
            calls.single { it.name == "Edge.sendEvent" }
        }
        // The tracker receives the event's data map under the "xdm" key.
        assertEquals(event.getEventData(), (sent.value as Map<*, *>)["xdm"])
    }

    @Test
    fun withoutAnApplicationTheTrackerIsNeverSetUp() = runBlocking {
        val before = Dispatcher.calls().size

        // A ContextWrapper is not an Application, so init makes no tracker calls and stores no
        // device info.
        manager(ContextWrapper(app)).init()

        assertEquals(emptyList<Dispatcher.Call>(), callsSince(before))
        assertNull(store[AnalyticsKey.DeviceInfo].first())
    }
}
