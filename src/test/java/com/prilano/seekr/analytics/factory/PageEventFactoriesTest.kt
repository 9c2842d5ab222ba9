/*
 * Checks the page-load, launch, user and link-click analytics factories, each called as a function
 * against the ids in AnalyticsDataStore. Page names come from PathFactory, which joins the brand,
 * bottom tab, app tab and optional second subsection with " : " in lower case. stored writes the
 * ids first; tests that skip it show what the factories fall back to. The attributes and
 * interaction helpers pull the nested "_rogmed" and "web" blocks out of the event data.
 */
package com.prilano.seekr.analytics.factory

import androidx.test.core.app.ApplicationProvider
import com.prilano.seekr.analytics.AnalyticsDataStore
import com.prilano.seekr.analytics.AnalyticsKey
import com.prilano.seekr.analytics.data.AppTabs
import com.prilano.seekr.analytics.data.BottomNavTabs
import com.prilano.seekr.analytics.factory.common.PathFactory
import com.prilano.seekr.model.Contest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageEventFactoriesTest {
    private val store = AnalyticsDataStore(ApplicationProvider.getApplicationContext())

    private fun stored() = runBlocking {
        store[AnalyticsKey.ECID] = "ecid-1"
        store[AnalyticsKey.GAID] = "gaid-1"
        store[AnalyticsKey.DeviceInfo] = "device"
        store[AnalyticsKey.AppVersion] = "1.0 (1)"
    }

    @Test
    fun pageLoadNamesThePagePathAndTheStation() = runBlocking {
        stored()
        // Arguments are the app tab, the bottom tab, then the station name and call letters used
        // for the audio block.
        val event = PageLoadEventFactory(store, PathFactory())(AppTabs.MY_RADIO, BottomNavTabs.RADIO, "Rock 101", "CKRK")
        val data = event.getEventData()

        assertEquals("web.webPageDetails.pageViews", event.name)
        assertEquals(
            mapOf(
                "brand" to "seekr",
                "customPlatform" to "seekr:app",
                "pageName" to "seekr : radio : my radio",
                "sections" to "seekr : radio",
                "subSection" to "seekr : radio : my radio",
                "subSection2" to "na",
                "deviceInformation" to "device",
            ),
            data.attributes("pageInfo"),
        )
        assertEquals(mapOf("radioStation" to "Rock 101", "radioStationCallletters" to "CKRK"), data.attributes("audio"))
        assertEquals(mapOf("webPageDetails" to mapOf("pageViews" to mapOf("value" to 1.0))), data["web"])
    }

    @Test
    fun pageLoadAppendsTheSecondSubsection() = runBlocking {
        // "True Crime" is lowered and appended as a fourth level, so pageName and subSection2 both
        // carry the full path.
        val data = PageLoadEventFactory(store, PathFactory())(AppTabs.ALL_PODCASTS, BottomNavTabs.PODCASTS, subsection2 = "True Crime")
            .getEventData()

        assertEquals("seekr : podcasts : all podcasts : true crime", data.attributes("pageInfo")["pageName"])
        assertEquals("seekr : podcasts : all podcasts : true crime", data.attributes("pageInfo")["subSection2"])
        // With no station given, the event has no audio block at all.
        assertEquals(null, (data["_rogmed"] as Map<*, *>)["audio"])
    }

    @Test
    fun launchCountsOneLaunch() = runBlocking {
        stored()
        val event = LaunchAnalyticsEventFactory(store)()

        assertEquals("application.launch", event.name)
        // The launch block holds a count of 1.0 together with the stored app version and the brand
        // name.
        assertEquals(
            mapOf("launches" to mapOf("value" to 1.0), "version" to "1.0 (1)", "name" to "seekr"),
            event.getEventData()["application"],
        )
    }

    @Test
    fun userEventCarriesOnlyTheAdvertisingId() = runBlocking {
        // stored is not called, so the advertising id is "na" and the device information is empty.
        val data = UserAnalyticsEventFactory(store)().getEventData()

        assertEquals(mapOf("GAID" to "na"), data.attributes("globalID"))
        // The user event's pageInfo has brand, platform and device information but no page name or
        // sections.
        assertEquals(mapOf("brand" to "seekr", "customPlatform" to "seekr:app", "deviceInformation" to ""), data.attributes("pageInfo"))
    }

    @Test
    fun clicksNameTheirLink() = runBlocking {
        stored()
        val cta = TextStationCTAEventFactory(store)("Call the studio").getEventData()
        val contest = ContestWebEventFactory(store)(Contest.EMPTY.copy(name = "Summer Contest")).getEventData()

        // The CTA's link text goes under customLinks as "seekrcta", with the fixed interaction
        // name "Text CTA".
        assertEquals(mapOf("seekrcta" to "Call the studio"), cta.attributes("customLinks"))
        assertEquals("Text CTA", cta.interaction()["name"])
        assertEquals(mapOf("linkClick" to 1.0), contest.attributes("customLinks"))
        // The contest click counts one link click in customLinks and one in webInteraction, under
        // the name "Enter Contest".
        assertEquals(mapOf("linkClicks" to mapOf("value" to 1.0), "name" to "Enter Contest"), contest.interaction())
    }

    private fun Map<String, Any?>.attributes(name: String) = (this["_rogmed"] as Map<*, *>)[name] as Map<*, *>

    private fun Map<String, Any?>.interaction() = (this["web"] as Map<*, *>)["webInteraction"] as Map<*, *>
}
