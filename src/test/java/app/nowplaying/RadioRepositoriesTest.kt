/*
 * Runs the station, show, now-playing, genre and schedule repositories against a local stub API
 * server, with Robolectric supplying the context for the on-device stores. The fields wire one
 * object graph per test instance: the server is started during construction, the content and live
 * APIs point at its two base URLs, and the same FollowStore is shared by the genre and radio
 * repositories. A test therefore changes follows or the pinned station through the stores, then
 * reads the repositories' flows to see those changes in the results. Every test also checks that
 * an unknown id fails with a 404 ClientException, and @After stops the server.
 */
package app.nowplaying

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config.PinnedStationKey
import app.config.UserDataStore
import app.genre.repository.GenreRepository
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.api.infrastructure.ClientException
import com.prilano.seekr.model.GenreParentType
import com.prilano.seekr.model.GenreSlug
import com.prilano.seekr.model.Station
import follow.FollowStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schedule.ScheduleRepository
import stubs.ApiServer
import com.prilano.seekr.api.live.DefaultApi as LiveApi

/**
 * The station, show, now-playing, genre and schedule repositories against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class RadioRepositoriesTest {
    private val server = ApiServer()
    /**
     * Kotlin initializes properties top to bottom, so the server must start here, before the API
     * fields below read its URLs.
     */
    private val urls = server.start()
    private val api = DefaultApi(urls.content(), OkHttpClient())
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * This single FollowStore goes to both GenreRepository and RadioRepository, so a follow
     * written here in a test shows up in both repositories' results.
     */
    private val follow = FollowStore(context)
    private val userData = UserDataStore(context)
    /**
     * The now-playing repository talks to the live API base URL, not the content one used by api.
     */
    private val nowPlaying = NowPlayingRepository(LiveApi(urls.live(), OkHttpClient()))
    private val genres = GenreRepository(api, follow)
    /**
     * RadioRepository takes the genre and now-playing repositories built above, so it sees the
     * same follow and user data stores.
     */
    private val radio = RadioRepository(api, genres, follow, nowPlaying, userData)

    @After
    fun stop() = server.stop()

    /**
     * A successful result, or a failure of another exception type, fails the test at the cast
     * rather than at the status comparison.
     */
    private fun assertNotFound(result: Result<*>) =
        assertEquals(404, (result.exceptionOrNull() as ClientException).statusCode)

    @Test
    fun stations() = runBlocking {
        // The follow is written before the fetch, so the station comes back with isFollowing set.
        follow.addStation(2)
        val station = radio.getRadioStation(2).first().getOrThrow()
        assertEquals("Rock 94.7 The Quarry", station.name)
        assertTrue(station.isFollowing)
        // The search term is lower case while the name is "Rock 94.7 The Quarry", so station 2 is
        // expected to match by name without regard to case.
        assertEquals(listOf(2), radio.getRadioStations(search = "quarry").first().getOrThrow().map { it.id })
        // Northvale's cities are Harrow Bay and Lindenford.
        assertEquals(listOf(1, 3, 5), radio.getStations(1).map { it.id })
        // The stations come first without what they play, then with it.
        val sports = withTimeout(5_000) {
            // first with a predicate skips the earlier emissions that lack now-playing data, and
            // withTimeout fails the test after 5 seconds instead of hanging. On an empty list, all
            // is true, so an empty result would pass this wait and be caught by the assertion
            // below.
            radio.getNowPlayingStations(genreSlug = GenreSlug.SPORTS).first { it.getOrThrow().all { s -> s.nowPlaying != null } }
        }
        assertEquals(listOf("KSPT"), sports.getOrThrow().map { it.nowPlaying?.callLetters })
        // No station 99 exists on the stub server, so the flow's first emission is a failed
        // result.
        assertNotFound(radio.getRadioStation(99).first())
    }

    @Test
    fun pinnedStation() = runBlocking {
        // The pinned station is stored as JSON under PinnedStationKey, and getStation reads it
        // back with isPinned set.
        userData.setJson(PinnedStationKey.instance, Station.EMPTY.copy(id = 3, name = "Country 98.1"))
        val pinned = radio.getStation()
        assertEquals(3, pinned.id)
        assertTrue(pinned.isPinned)
        assertTrue(radio.getRadioStation(3).first().getOrThrow().isPinned)
        // Following the station's shows writes show ids into the shared FollowStore; for the
        // pinned station 3 the result is the single id 4.
        radio.followStationShows()
        assertEquals(setOf(4), follow.showsFlow.first())
    }

    @Test
    fun shows() = runBlocking {
        // With orderBy term_name the shows come back sorted by name, so "Midday Mix" comes before
        // "The Harbour Morning Crew".
        val shows = radio.getDalvaLix(stationId = "1", orderBy = DefaultApi.OrderbyGetDalvaLix.term_name).first()
        assertEquals(listOf("Midday Mix", "The Harbour Morning Crew"), shows.getOrThrow().map { it.name })
        assertEquals("Pit Lane", radio.getRadioShow("7").first().getOrThrow().name)
        assertNotFound(radio.getRadioShow("99").first())
    }

    @Test
    fun nowPlaying() = runBlocking {
        assertEquals("KVLT", nowPlaying.nowPlayingByStation("KVLT").first().getOrThrow().callLetters)
        // The stub's now-playing list holds six entries.
        assertEquals(6, nowPlaying.nowPlaying().first().getOrThrow().size)
        assertNotFound(nowPlaying.nowPlayingByStation("XXXX").first())
    }

    @Test
    fun genres() = runBlocking {
        // Genre 102 starts unfollowed in a fresh store, so one toggle leaves it followed.
        follow.toggleGenre(102)
        val music = genres.getGenres(GenreParentType.MUSIC_RADIO).first().getOrThrow()
        assertEquals(listOf("Pop", "Rock", "Country", "Hip-Hop", "Classic Hits"), music.map { it.name })
        assertEquals(listOf(102), music.filter { it.isFollowing }.map { it.id })
        // Unlike getGenres, the follow-status list for the same parent type ends at "Hip-Hop" and
        // leaves out "Classic Hits".
        val onboarding = genres.getGenresWithFollowStatus(GenreParentType.MUSIC_RADIO).first().getOrThrow()
        assertEquals(listOf("Pop", "Rock", "Country", "Hip-Hop"), onboarding.map { it.name })
        // Single genres are looked up by slug, so "sports" matches and "999" gives a 404.
        assertEquals("Sports", genres.observeGenre("sports").first().getOrThrow().name)
        assertNotFound(genres.observeGenre("999").first())
    }

    @Test
    fun schedule() = runBlocking {
        // The schedule repository needs only the content API, not the follow or user stores.
        val repository = ScheduleRepository(api)
        val today = repository.getSchedule("1").first().getOrThrow()
        assertEquals("Overnight hits", today.first().segmentText)
        assertTrue(today.any { it.radioShowName == "The Harbour Morning Crew" })
        assertNotFound(repository.getSchedule("99").first())
    }
}
