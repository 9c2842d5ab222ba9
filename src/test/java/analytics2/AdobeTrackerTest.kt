/*
 * Checks which SDK calls AdobeTracker makes by reading Dispatcher.calls(), a record of calls that
 * each have a name and a value. initialize must register extensions before it configures with the
 * given id. An experience event must go out as a single Edge.sendEvent, whose xdm map merges the
 * event's payload with the extra page info.
 */
package analytics2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.adobe.marketing.mobile.Dispatcher
import com.prilano.seekr.analytics.data.EventType
import com.prilano.seekr.analytics.data.event.AnalyticsEvent
import com.prilano.seekr.analytics.data.event.Application as AppPayload
import com.prilano.seekr.analytics.data.event.Launches
import com.prilano.seekr.analytics.data.event.PageInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdobeTrackerTest {
    private val tracker = AdobeTracker()

    /**
     * Counts the recorded calls before running the block and drops that many afterwards, so calls
     * left over from earlier tests are ignored. This works only while the record grows by
     * appending.
     */
    private fun callsDuring(block: () -> Unit): List<Dispatcher.Call> {
        val before = Dispatcher.calls().size
        block()
        return Dispatcher.calls().drop(before)
    }

    @Test
    fun initializeRegistersThenConfiguresTheGivenId() {
        val calls = callsDuring {
            runBlocking { tracker.initialize(ApplicationProvider.getApplicationContext<Application>(), "id-from-setting") }
        }

        assertEquals(listOf("MobileCore.registerExtensions", "MobileCore.configureWithAppID"), calls.map { it.name })
        assertEquals("id-from-setting", calls.last().value)
    }

    @Test
    fun sendsTheEventMergedWithItsExtraPayloads() {
        val event = AnalyticsEvent(EventType.LAUNCH, application = AppPayload(launches = Launches(1.0)))

        val calls = callsDuring { tracker.sendExperienceEvent(event, PageInfo(pageName = "home")) }

        assertEquals("Edge.sendEvent", calls.single().name)
        // Launches(1.0) appears as a map holding "value" 1.0 under "application", and pageName
        // from PageInfo sits at the top level beside it.
        assertEquals(
            mapOf("application" to mapOf("launches" to mapOf("value" to 1.0)), "pageName" to "home"),
            (calls.single().value as Map<*, *>)["xdm"],
        )
    }
}
