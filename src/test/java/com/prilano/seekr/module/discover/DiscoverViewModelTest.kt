package com.prilano.seekr.module.discover

import account.menu.AccountMenuRepository
import analytics2.AdobeTracker
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.ads.AdsManager
import app.audio.AudioPlayer
import app.audio.controller.AudioPlayerController
import app.config.UserDataStore
import app.contest.ContestRepository
import app.contests.ContestsLoaded
import app.contests.ContestsUseCase
import app.discover.DiscoverHeaders
import app.drarifen.HomeContestsItem
import app.drarifen.PlaylistsState
import app.genre.repository.GenreRepository
import app.highlights.AudioHighlightRepository
import app.highlights.HighlightsManager
import app.navigation.NavRouter
import app.nowplaying.NowPlayingRepository
import app.nowplaying.RadioRepository
import app.playlist.HeaderedPlaylist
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
import com.prilano.seekr.module.discover.model.DiscoverTab
import crypto.CryptoManager
import device.info.DeviceInfo
import filter.TabContent
import follow.FollowStore
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking
import mediaplayer.MediaPlayerService
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ApiServer
import com.prilano.seekr.api.live.DefaultApi as LiveApi

/**
 * The Discover screen's tabs, from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoverViewModelTest {
    private val server = ApiServer()
    private val urls = server.start()
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val api = DefaultApi(urls.content(), OkHttpClient())
    private val follow = FollowStore(context)
    private val userData = UserDataStore(context)
    private val nowPlaying = NowPlayingRepository(LiveApi(urls.live(), OkHttpClient()))
    private val radio = RadioRepository(api, GenreRepository(api, follow), follow, nowPlaying, userData)
    private val podcasts = PodcastRepository(api, PlaybackPositionStore(context), follow)
    private val analytics = AnalyticsDataStore(context)
    private val analyticsManager =
        SeekrAnalyticsManager(AdobeTracker(), analytics, AdsManager, DeviceInfo(context), CryptoManager(context), context)
    private val player = MediaPlayerService(
        context, AudioPlayerController(), AudioPlayer, radio, podcasts, nowPlaying, analyticsManager,
        AudioAnalyticsEventFactory(analytics), AudioLiveStreamStopEventFactory(analytics), AudioOnDemandEventFactory(analytics),
        HighlightsManager(AudioHighlightRepository(api, userData)), userData,
    )

    private val collector = CoroutineScope(Dispatchers.Default + SupervisorJob())

    @After
    fun stop() {
        collector.cancel()
        player.release()
        server.stop()
    }

    @Test
    fun theTabsShowThePlaylistsAndTheContests() {
        val model = discoverModel()
        // The state is shared while collected, as the screen does.
        model.getUiState().launchIn(collector)
        val playlists = await { (loaded(model, DiscoverTab.NEW_AND_NOTABLE) as? PlaylistsState)?.playlists as? HeaderedPlaylist }
        assertEquals(runBlocking { api.getPlaylists() }.map { it.name }, playlists.items.map { it.name })

        model.onAction(FilterChipClickedAction(DiscoverTab.CONTESTS))
        val contests = await { (loaded(model, DiscoverTab.CONTESTS) as? HomeContestsItem)?.contests as? ContestsLoaded }
        assertEquals("Feeling Lucky?", contests.title)
        assertEquals(true, contests.contests.isNotEmpty())
    }

    private fun discoverModel() = DiscoverViewModel(
            SavedStateHandle(),
            DiscoverHeaders(
                PlaylistHeaderUseCase(PlaylistRepository(api, podcasts)),
                ContestsUseCase(ContestRepository(userData, api, follow)),
            ),
            NavRouter(), player, analyticsManager,
            ContestLiveStreamEventFactory(analytics), ContestWebEventFactory(analytics), AccountMenuRepository(api),
            PageLoadEventUseCase(PageLoadEventFactory(analytics, PathFactory()), analyticsManager),
        )

    /** The tab's single block, once that tab is selected. */
    private fun loaded(model: DiscoverViewModel, tab: DiscoverTab) =
        model.getUiState().value.takeIf { it.selectedTab == tab }?.let { (it.tabContent as? TabContent.SingleTab)?.item }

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
