package com.prilano.seekr.module.mediaplayer

import analytics2.AdobeTracker
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ads.AdsManager
import app.audio.AudioPlayer
import app.audio.controller.AudioPlayerController
import app.config.UserDataStore
import app.genre.repository.GenreRepository
import app.highlights.AudioHighlightRepository
import app.highlights.HighlightsManager
import app.nowplaying.NowPlayingRepository
import app.nowplaying.RadioRepository
import app.podcast.PlaybackPositionStore
import app.podcast.PodcastRepository
import com.prilano.seekr.analytics.AnalyticsDataStore
import com.prilano.seekr.analytics.SeekrAnalyticsManager
import com.prilano.seekr.analytics.factory.AudioAnalyticsEventFactory
import com.prilano.seekr.analytics.factory.AudioLiveStreamStopEventFactory
import com.prilano.seekr.analytics.factory.AudioOnDemandEventFactory
import crypto.CryptoManager
import device.info.DeviceInfo
import follow.FollowStore
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking
import mediaplayer.MediaPlayerGenreFilterContent
import mediaplayer.MediaPlayerService
import network.NetworkModule
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import section.SectionState
import stubs.ApiServer
import ui.radio.genre.GenreStationsState

/** The full player's station list under its genre chips. */
@RunWith(RobolectricTestRunner::class)
class LivePlayerNowPlayingViewModelTest {
    private val server = ApiServer()
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val collector = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private lateinit var followStore: FollowStore
    private lateinit var viewModel: LivePlayerNowPlayingViewModel

    @Before
    fun setUp() {
        val urls = server.start()
        System.setProperty("seekr.contentUrl", urls.content())
        System.setProperty("seekr.liveUrl", urls.live())
        val api = NetworkModule.provideDefaultApi(NetworkModule.provideOkHttpClient(context))
        val nowPlayingRepository = NowPlayingRepository(NetworkModule.provideLiveApi(context))
        val userDataStore = UserDataStore(context)
        val analyticsDataStore = AnalyticsDataStore(context)
        followStore = FollowStore(context)
        val radioRepository = RadioRepository(api, GenreRepository(api, followStore), followStore, nowPlayingRepository, userDataStore)
        val service = MediaPlayerService(
            context, AudioPlayerController(), AudioPlayer, radioRepository,
            PodcastRepository(api, PlaybackPositionStore(context), followStore), nowPlayingRepository,
            SeekrAnalyticsManager(AdobeTracker(), analyticsDataStore, AdsManager, DeviceInfo(context), CryptoManager(context), context),
            AudioAnalyticsEventFactory(analyticsDataStore), AudioLiveStreamStopEventFactory(analyticsDataStore),
            AudioOnDemandEventFactory(analyticsDataStore), HighlightsManager(AudioHighlightRepository(api, userDataStore)), userDataStore,
        )
        viewModel = LivePlayerNowPlayingViewModel(radioRepository, nowPlayingRepository, service)
        viewModel.uiState.launchIn(collector)
        viewModel.stations.launchIn(collector)
    }

    @After
    fun tearDown() {
        collector.cancel()
        server.stop()
    }

    @Test
    fun theFollowingChipListsOnlyFollowedStations() {
        val all = await(viewModel.stations) { it is GenreStationsState && it.stations.size > 1 } as GenreStationsState
        val followed = all.stations.first()
        runBlocking { followStore.addStation(followed.id) }
        val chips = await(viewModel.uiState) { it is MediaPlayerGenreFilterContent } as MediaPlayerGenreFilterContent
        viewModel.onGenreSelected(chips.filterState.filters.first { it.name == "Following" })
        await(viewModel.stations) { it is GenreStationsState && it.stations.map { s -> s.id } == listOf(followed.id) }
    }

    /** Runs the main looper, where the view model's flows run, until the state matches. */
    private fun await(flow: StateFlow<SectionState>, condition: (SectionState) -> Boolean): SectionState {
        val end = System.currentTimeMillis() + 20_000
        while (!condition(flow.value)) {
            check(System.currentTimeMillis() < end) { "Timed out; last state ${flow.value}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        return flow.value
    }
}
