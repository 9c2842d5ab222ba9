package app.drarifen

import analytics2.AdobeTracker
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ads.AdsManager
import app.audio.AudioPlayer
import app.audio.controller.AudioPlayerController
import app.config.UserDataStore
import app.contest.ContestRepository
import app.contests.ContestsUseCase
import app.discover.DiscoverHeaders
import app.genre.repository.GenreRepository
import app.highlights.AudioHighlightRepository
import app.highlights.HighlightsManager
import app.home.ui.HomePageFlows
import app.nowplaying.NowPlayingRepository
import app.nowplaying.RadioRepository
import app.playlist.PlaylistHeaderUseCase
import app.playlist.PlaylistRepository
import app.podcast.PlaybackPositionStore
import app.podcast.PodcastRepository
import com.prilano.seekr.analytics.AnalyticsDataStore
import com.prilano.seekr.analytics.SeekrAnalyticsManager
import com.prilano.seekr.analytics.factory.AudioAnalyticsEventFactory
import com.prilano.seekr.analytics.factory.AudioLiveStreamStopEventFactory
import com.prilano.seekr.analytics.factory.AudioOnDemandEventFactory
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.api.infrastructure.ClientException
import com.prilano.seekr.model.PageSlug
import crypto.CryptoManager
import device.info.DeviceInfo
import follow.FollowStore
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
import mediaplayer.MediaPlayerService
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
import stubs.ApiServer
import com.prilano.seekr.api.live.DefaultApi as LiveApi

/**
 * The home tabs' pages, built block by block from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PageFlowProviderTest {
    private val server = ApiServer()
    private val urls = server.start()
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val api = DefaultApi(urls.content(), OkHttpClient())
    private val follow = FollowStore(context)
    private val userData = UserDataStore(context)
    private val nowPlaying = NowPlayingRepository(LiveApi(urls.live(), OkHttpClient()))
    private val genres = GenreRepository(api, follow)
    private val radio = RadioRepository(api, genres, follow, nowPlaying, userData)
    private val podcasts = PodcastRepository(api, PlaybackPositionStore(context), follow)
    private val contests = ContestRepository(userData, api, follow)
    private val analytics = AnalyticsDataStore(context)
    private val player = MediaPlayerService(
        context, AudioPlayerController(), AudioPlayer, radio, podcasts, nowPlaying,
        SeekrAnalyticsManager(AdobeTracker(), analytics, AdsManager, DeviceInfo(context), CryptoManager(context), context),
        AudioAnalyticsEventFactory(analytics), AudioLiveStreamStopEventFactory(analytics), AudioOnDemandEventFactory(analytics),
        HighlightsManager(AudioHighlightRepository(api, userData)), userData,
    )
    private val collector = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private fun pages(highlightsApi: DefaultApi = api) = PageFlowProvider(
        api,
        DrateNiaMapper(follow, radio, nowPlaying, userData),
        StationPageGenerator(follow, radio, userData),
        DalvaLixBlockFlow(follow, radio, userData),
        ContestBlockMapper(follow, contests, userData),
        FeaturedContestBlockMapper(follow, userData),
        GenresBlockMapper(genres),
        PodcastBlockLoader(follow, podcasts),
        PodcastEpisodesFlowMapper(follow, podcasts, player),
        DrariFenFlows(AudioHighlightRepository(highlightsApi, userData), follow, player, userData),
        SinglePlaylistMapper(),
    )

    @After
    fun stop() {
        collector.cancel()
        server.stop()
    }

    @Test
    fun eachHomeTabBecomesItsSectionsInOrder() {
        val headers = DiscoverHeaders(PlaylistHeaderUseCase(PlaylistRepository(api, podcasts)), ContestsUseCase(contests))
        val home = HomePageFlows(pages(), headers)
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
    fun aBlockWhoseCallFailsBecomesAnErrorSectionWhileTheOthersStay() {
        val broken = DefaultApi(urls.content() + "/missing", OkHttpClient())
        val page = await(pages(highlightsApi = broken).loadPageBlocks(PageSlug.HOME_MUSIC_RADIO))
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
        val loaded = CompletableDeferred<List<DrariFenState>>()
        collector.launch {
            loaded.completeWith(runCatching {
                page.first { result ->
                    result.getOrThrow().none { ((it as? DrariFenLoaded)?.state ?: (it as? HomeContestsItem)?.section) is SectionState.LoadingState }
                }.getOrThrow()
            })
        }
        val end = System.currentTimeMillis() + 20_000
        while (!loaded.isCompleted) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        return loaded.getCompleted()
    }
}
