/*
 * Builds the home tabs' page flows from an AppFixture and checks which sections each tab yields
 * and in what order. Each section is written as its kind and title, or "-" when it is hidden.
 * await collects a page on a background scope while the test thread drives the main looper, and it
 * returns the first list in which no section is still loading. When one block's API call fails,
 * only that section may turn into an error.
 */
package app.drarifen

import android.app.Application
import android.os.Looper
import app.contests.ContestsUseCase
import app.discover.DiscoverHeaders
import app.home.ui.HomePageFlows
import app.playlist.PlaylistHeaderUseCase
import app.playlist.PlaylistRepository
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.api.infrastructure.ClientException
import com.prilano.seekr.model.PageSlug
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import section.SectionState
import stubs.AppFixture

/**
 * The home tabs' pages, built block by block from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PageFlowProviderTest {
    private val app = AppFixture(session = false)
    private val api = app.api
    private val genres = app.genreRepository
    private val podcasts = app.podcastRepository
    private val contests = app.contestRepository
    /**
     * SupervisorJob keeps one failed collection from cancelling the whole scope, and stop()
     * cancels the scope so no collection outlives its test.
     */
    private val collector = CoroutineScope(Dispatchers.Default + SupervisorJob())

    @After
    fun stop() {
        collector.cancel()
        app.close()
    }

    @Test
    fun eachHomeTabBecomesItsSectionsInOrder() {
        val headers = DiscoverHeaders(PlaylistHeaderUseCase(PlaylistRepository(api, podcasts)), ContestsUseCase(contests))
        val home = HomePageFlows(app.pages(), headers)
        val tabs = with(home) { listOf(forYouFlow, musicRadioFlow, podcastsFlow, sportsFlow, newsFlow, discoverFlow) }
        // The featured contest is hidden without a region; the news page's latest-highlight block
        // has no section.
        assertEquals(
            listOf(
                listOf(
                    "DrateNiaItem Your stations", "-", "DrariFenLoaded Latest highlights", "PlaylistItem Playlist of the week",
                    "PodcastsItem Popular podcasts", "ContestsComponent Contests",
                ),
                listOf("DrateNiaItem Music stations", "ShowsComponent Music shows", "GenreItem Browse music", "DrariFenLoaded Music highlights"),
                listOf("PodcastsItem Top podcasts", "EpisodesComponent New episodes", "GenreItem Podcast genres"),
                listOf(
                    "DrateNiaItem Sports stations", "ShowsComponent Sports shows", "DrariFenLoaded Sports highlights",
                    "GenreItem Browse sports", "ContestsComponent Sports contests",
                ),
                listOf("DrateNiaItem News stations", "ShowsComponent News and talk shows"),
                listOf("HomeContestsItem Feeling Lucky?"),
            ),
            tabs.map(::sections),
        )
    }

    @Test
    fun myPodcastsShowsWhileNoPodcastIsFollowed() {
        // The my-podcasts page is expected to yield two sections, both hidden.
        assertEquals(listOf("-", "-"), sections(app.pages().loadPageBlocks(PageSlug.PODCASTS_MY_PODCASTS)))
    }

    @Test
    fun aBlockWhoseCallFailsBecomesAnErrorSectionWhileTheOthersStay() {
        // The test expects calls through this client, aimed under "/missing", to fail with
        // ClientException.
        val broken = DefaultApi(app.contentUrl + "/missing", OkHttpClient())
        val page = await(app.pages(broken).loadPageBlocks(PageSlug.HOME_MUSIC_RADIO))
        // The first three sections still load, and only the fourth, which matches the music tab's
        // highlights entry above, holds an ErrorState.
        assertEquals(listOf("DrateNiaItem Music stations", "ShowsComponent Music shows", "GenreItem Browse music"), page.take(3).map(::describe))
        val error = (page[3] as DrariFenLoaded).state as SectionState.ErrorState
        assertTrue(error.cause is ClientException)
    }

    private fun sections(page: Flow<Result<List<DrariFenState>>>) = await(page).map(::describe)

    /** A section as its kind and title; "-" for a hidden one. */
    private fun describe(section: DrariFenState) =
        if (section == DrariFenState.Empty) "-"
        else "${section::class.simpleName} ${Regex("title=([^,)]*)").find(section.toString())?.groupValues?.get(1)}"

    /**
     * The page once no section is loading. The player's state runs on the main looper, so that
     * runs while the page is collected elsewhere.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun await(page: Flow<Result<List<DrariFenState>>>): List<DrariFenState> {
        // Carries either the settled list or the failure from the collecting coroutine to the test
        // thread.
        val loaded = CompletableDeferred<List<DrariFenState>>()
        collector.launch {
            loaded.completeWith(runCatching {
                // A section counts as loading only when it is a DrariFenLoaded or HomeContestsItem
                // whose state is LoadingState. getOrThrow turns a failed page Result into an
                // exception, and so does a flow that ends with no match. runCatching stores either
                // one in the deferred.
                page.first { result ->
                    result.getOrThrow().none { ((it as? DrariFenLoaded)?.state ?: (it as? HomeContestsItem)?.section) is SectionState.LoadingState }
                }.getOrThrow()
            })
        }
        // Gives up after 20 seconds of wall time; check then throws IllegalStateException with
        // "Timed out".
        val end = System.currentTimeMillis() + 20_000
        while (!loaded.isCompleted) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            // Each pass advances the main looper's clock by 20 ms so posted work runs, then sleeps
            // 10 ms of real time so the background collector can move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        // getCompleted returns the list or rethrows the stored failure on the test thread. The API
        // is experimental, hence the opt-in above.
        return loaded.getCompleted()
    }
}
