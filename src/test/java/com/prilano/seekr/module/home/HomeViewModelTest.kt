package com.prilano.seekr.module.home

import account.menu.AccountMenuRepository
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
import app.drarifen.ContestBlockMapper
import app.drarifen.DalvaLixBlockFlow
import app.drarifen.DrariFenFlows
import app.drarifen.DrariFenLoaded
import app.drarifen.DrariFenState
import app.drarifen.DrateNiaMapper
import app.drarifen.FeaturedContestBlockMapper
import app.drarifen.GenresBlockMapper
import app.drarifen.PageFlowProvider
import app.drarifen.PodcastBlockLoader
import app.drarifen.PodcastEpisodesFlowMapper
import app.drarifen.SinglePlaylistMapper
import app.drarifen.StationPageGenerator
import app.genre.repository.GenreRepository
import app.highlights.AudioHighlightRepository
import app.highlights.HighlightsManager
import app.home.ui.HomePageFlows
import app.navigation.NavRouter
import app.nowplaying.NowPlayingRepository
import app.nowplaying.RadioRepository
import app.playlist.PlaylistHeaderUseCase
import app.playlist.PlaylistRepository
import app.podcast.PlaybackPositionStore
import app.podcast.PodcastRepository
import app.ui.action.FilterChipClickedAction
import com.prilano.seekr.analytics.AnalyticsDataStore
import com.prilano.seekr.analytics.SeekrAnalyticsManager
import com.prilano.seekr.analytics.factory.AudioAnalyticsEventFactory
import com.prilano.seekr.analytics.factory.AudioLiveStreamStopEventFactory
import com.prilano.seekr.analytics.factory.AudioOnDemandEventFactory
import com.prilano.seekr.analytics.factory.ContestLiveStreamEventFactory
import com.prilano.seekr.analytics.factory.ContestWebEventFactory
import com.prilano.seekr.analytics.factory.PageLoadEventFactory
import com.prilano.seekr.analytics.factory.common.PageLoadEventUseCase
import com.prilano.seekr.analytics.factory.common.PathFactory
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.api.infrastructure.ClientException
import com.prilano.seekr.module.home.HomeUiState.HomeTab
import crypto.CryptoManager
import device.info.DeviceInfo
import filter.TabContent
import follow.FollowStore
import java.time.Duration
import mediaplayer.MediaPlayerService
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import section.SectionState
import stubs.ApiServer
import com.prilano.seekr.api.live.DefaultApi as LiveApi

/**
 * The Home screen's tabs, from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {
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
    private val analyticsManager =
        SeekrAnalyticsManager(AdobeTracker(), analytics, AdsManager, DeviceInfo(context), CryptoManager(context), context)
    private val highlights = HighlightsManager(AudioHighlightRepository(api, userData))
    private val player = MediaPlayerService(
        context, AudioPlayerController(), AudioPlayer, radio, podcasts, nowPlaying, analyticsManager,
        AudioAnalyticsEventFactory(analytics), AudioLiveStreamStopEventFactory(analytics), AudioOnDemandEventFactory(analytics),
        highlights, userData,
    )

    @After
    fun stop() {
        player.release()
        server.stop()
    }

    @Test
    fun aTabShowsItsSectionsAndChoosingAnotherLoadsThatPage() {
        val model = homeModel()
        assertEquals(
            listOf("DrateNiaItem", "Empty", "DrariFenLoaded", "PlaylistItem", "PodcastsItem", "ContestsComponent"),
            sections(model, HomeTab.FOR_YOU).map { it::class.simpleName },
        )
        model.onAction(FilterChipClickedAction(HomeTab.MUSIC_RADIO))
        assertEquals(
            listOf("DrateNiaItem", "ShowsComponent", "GenreItem", "DrariFenLoaded"),
            sections(model, HomeTab.MUSIC_RADIO).map { it::class.simpleName },
        )
    }

    @Test
    fun aSectionWhoseCallFailsShowsAnErrorWhileTheOthersStay() {
        val model = homeModel(highlightsApi = DefaultApi(urls.content() + "/missing", OkHttpClient()))
        model.onAction(FilterChipClickedAction(HomeTab.MUSIC_RADIO))
        val error = await {
            ((sections(model, HomeTab.MUSIC_RADIO)[3] as DrariFenLoaded).state as? SectionState.ErrorState)
        }
        assertTrue(error.cause is ClientException)
        assertEquals(listOf("DrateNiaItem", "ShowsComponent", "GenreItem"), sections(model, HomeTab.MUSIC_RADIO).take(3).map { it::class.simpleName })
    }

    private fun homeModel(highlightsApi: DefaultApi = api): HomeViewModel {
        val pages = PageFlowProvider(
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
        val headers = DiscoverHeaders(PlaylistHeaderUseCase(PlaylistRepository(api, podcasts)), ContestsUseCase(contests))
        return HomeViewModel(
            HomePageFlows(pages, headers), player, radio, podcasts, genres, NavRouter(), analyticsManager,
            ContestLiveStreamEventFactory(analytics), ContestWebEventFactory(analytics), AccountMenuRepository(api),
            userData, highlights, PageLoadEventUseCase(PageLoadEventFactory(analytics, PathFactory()), analyticsManager),
        )
    }

    /** The tab's sections once it has loaded. */
    private fun sections(model: HomeViewModel, tab: HomeTab): List<DrariFenState> =
        await { model.homeState.value.takeIf { it.tab == tab }?.let { (it.section as? TabContent.TabsList)?.items } }

    /** Runs the main looper (the view model's) until value gives an answer. */
    private fun <T : Any> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }
}
