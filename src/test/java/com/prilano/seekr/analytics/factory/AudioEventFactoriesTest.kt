/*
 * Checks the maps built by the audio analytics event factories, each called as a function, from a
 * station, show, episode or contest plus the ids in AnalyticsDataStore. stored writes the ecid,
 * advertising id, device info and app version that the factories copy into the globalID, pageInfo
 * and application blocks. The pageInfo and attributes helpers rebuild or pull out the nested
 * blocks under "_rogmed", so each test compares only the part it is about. The last test skips
 * stored to show the fallbacks for absent ids.
 */
package com.prilano.seekr.analytics.factory

import androidx.test.core.app.ApplicationProvider
import app.audio.AudioCategory
import app.audio.AudioStream
import app.info.getEmptyImages
import com.prilano.seekr.analytics.AnalyticsDataStore
import com.prilano.seekr.analytics.AnalyticsKey
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.model.Contest
import com.prilano.seekr.model.PodcastEpisode
import com.prilano.seekr.model.Station
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioEventFactoriesTest {
    private val store = AnalyticsDataStore(ApplicationProvider.getApplicationContext())
    private val station = Station.EMPTY.copy(id = 5, name = "Rock 101", callLetters = "CKRK")

    /**
     * Sets all four ids before a test builds its event; a test that skips this sees the fallbacks
     * instead.
     */
    private fun stored() = runBlocking {
        store[AnalyticsKey.ECID] = "ecid-1"
        store[AnalyticsKey.GAID] = "gaid-1"
        store[AnalyticsKey.DeviceInfo] = "maker|35|1.0|model|android|na|PHONE"
        store[AnalyticsKey.AppVersion] = "1.0 (1)"
    }

    /**
     * Builds the pageInfo block the factories are expected to emit: fixed brand and platform, the
     * given page name, and the device info written by stored.
     */
    private fun pageInfo(pageName: String) = mapOf(
        "brand" to "seekr",
        "customPlatform" to "seekr:app",
        "pageName" to pageName,
        "deviceInformation" to "maker|35|1.0|model|android|na|PHONE",
    )

    @Test
    fun playEventNamesTheStationTheShowAndTheOrigin() = runBlocking {
        stored()
        val show = AudioStream(1, "Morning Show", "", "http://127.0.0.1/live", getEmptyImages(), 0, AudioCategory.LIVE)

        // Here the page name and radioStation come from the station, and audioTitle joins station
        // name, call letters and show name with "|".
        val event = AudioAnalyticsEventFactory(store)(station, show, AudioOrigin.STICKY_MEDIA_PLAYER)

        assertEquals("web.webinteraction.linkClicks", event.name)
        assertEquals(
            mapOf(
                "_rogmed" to mapOf(
                    "pageInfo" to pageInfo("Rock 101"),
                    "globalID" to mapOf("ecid" to "ecid-1", "GAID" to "gaid-1"),
                    "audio" to mapOf(
                        "audioStarts" to 1.0,
                        "audioCategory" to "LIVE",
                        "audioTitle" to "Rock 101|CKRK|Morning Show",
                        "origin" to "sticky media player",
                        "radioStation" to "Rock 101",
                        "radioStationCallletters" to "CKRK",
                    ),
                ),
                "web" to mapOf(
                    "webInteraction" to mapOf("linkClicks" to mapOf("value" to 1.0), "name" to "sticky media player play button"),
                ),
                "application" to mapOf("version" to "1.0 (1)", "name" to "seekr"),
            ),
            event.getEventData(),
        )
    }

    @Test
    fun stopEventCountsAPauseFromTheGivenOrigin() = runBlocking {
        stored()
        // A stop event has no show, so audioTitle is just "Rock 101|CKRK", and audioPause replaces
        // audioStarts.
        val data = AudioLiveStreamStopEventFactory(store)(station, AudioCategory.LIVE, AudioOrigin.FULL_MEDIA_PLAYER).getEventData()

        assertEquals(
            mapOf(
                "audioPause" to 1.0,
                "audioCategory" to "LIVE",
                "audioTitle" to "Rock 101|CKRK",
                "origin" to "full media player",
                "radioStation" to "Rock 101",
                "radioStationCallletters" to "CKRK",
            ),
            data.attributes("audio"),
        )
        assertEquals("sticky media player stop button", ((data["web"] as Map<*, *>)["webInteraction"] as Map<*, *>)["name"])
    }

    @Test
    fun onDemandEventDescribesTheEpisodeWithItsDuration() = runBlocking {
        stored()
        val episode = PodcastEpisode.EMPTY.copy(
            id = 3, name = "Episode 3", podcastId = 9, podcastName = "Talk", genreNames = listOf("News"),
            datePublished = Instant.parse("2024-05-01T00:00:00Z"), durationInSec = 1800,
        )
        val factory = AudioOnDemandEventFactory(store)

        // The last argument picks the action: true gives an audioStarts count and false an
        // audioPause count.
        val played = factory(episode, AudioCategory.ON_DEMAND, AudioOrigin.PODCAST_EPISODE, true).getEventData()
        val paused = factory(episode, AudioCategory.ON_DEMAND, AudioOrigin.PODCAST_EPISODE, false).getEventData()

        assertEquals(
            mapOf(
                "audioStarts" to 1.0,
                "audioCategory" to "ON_DEMAND",
                "audioTitle" to "Episode 3",
                "origin" to "podcast episode",
                "audioMetadata" to "Talk|9|ON_DEMAND|2024-05-01T00:00:00Z|1800|seekr",
                "audioGenre" to "News",
            ),
            played.attributes("audio"),
        )
        assertEquals(1.0, paused.attributes("audio")["audioPause"])
        assertEquals(null, paused.attributes("audio")["audioStarts"])
        // For an episode, the page name is the episode's name.
        assertEquals(pageInfo("Episode 3"), played.attributes("pageInfo"))
    }

    @Test
    fun contestLiveStreamPlaysItsFirstStation() = runBlocking {
        stored()
        val contest = Contest.EMPTY.copy(name = "Summer Contest", radioStations = listOf(station))

        // A contest event takes its station from the contest's station list, here the only one,
        // and uses the contest name as the page name.
        val data = ContestLiveStreamEventFactory(store)(contest).getEventData()

        assertEquals(pageInfo("Summer Contest"), data.attributes("pageInfo"))
        assertEquals("contest", data.attributes("audio")["origin"])
        assertEquals("Rock 101|CKRK", data.attributes("audio")["audioTitle"])
    }

    @Test
    fun missingIdsFallBackToEmptyEcidAndNaGaid() = runBlocking {
        // stored is not called, so the event shows the fallbacks: an empty ecid and "na" for the
        // advertising id.
        val data = AudioLiveStreamStopEventFactory(store)(station, AudioCategory.LIVE, AudioOrigin.RADIO_STATION).getEventData()

        assertEquals(mapOf("ecid" to "", "GAID" to "na"), data.attributes("globalID"))
    }

    /**
     * Casts throw if the block is missing, so a block the factory left out fails the test here.
     */
    private fun Map<String, Any?>.attributes(name: String) = (this["_rogmed"] as Map<*, *>)[name] as Map<*, *>
}
