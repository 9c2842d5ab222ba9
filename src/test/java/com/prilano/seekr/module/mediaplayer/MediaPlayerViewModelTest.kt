package com.prilano.seekr.module.mediaplayer

import account.menu.AccountMenuRepository
import analytics2.AdobeTracker
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import app.ads.AdsManager
import app.audio.AudioPlayer
import app.audio.controller.AudioPlayerController
import app.config.PinnedStationKey
import app.config.UserDataStore
import app.contest.ContestRepository
import app.genre.repository.GenreRepository
import app.highlights.AudioHighlightRepository
import app.highlights.HighlightsManager
import app.navigation.NavRouter
import app.nowplaying.NowPlayingRepository
import app.nowplaying.RadioRepository
import app.podcast.PlaybackPositionStore
import app.podcast.PodcastRepository
import com.prilano.android.core.radio.player.AudioPlayerService
import com.prilano.seekr.analytics.AnalyticsDataStore
import com.prilano.seekr.analytics.SeekrAnalyticsManager
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.analytics.factory.AudioAnalyticsEventFactory
import com.prilano.seekr.analytics.factory.AudioLiveStreamStopEventFactory
import com.prilano.seekr.analytics.factory.AudioOnDemandEventFactory
import com.prilano.seekr.analytics.factory.ContestLiveStreamEventFactory
import com.prilano.seekr.analytics.factory.ContestWebEventFactory
import com.prilano.seekr.analytics.factory.TextStationCTAEventFactory
import com.prilano.seekr.model.LivePlaybackState
import com.prilano.seekr.model.MediaPlayerState
import com.prilano.seekr.model.OnDemandMediaPlayerState
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.Station
import crypto.CryptoManager
import cta.CtaHandler
import device.info.DeviceInfo
import follow.FollowStore
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mediaplayer.MediaPlayerService
import mediaplayer.PlaybackController
import network.NetworkModule
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import stubs.ApiServer
import stubs.RealTimeAudioTrack

/** The mini and full player's view model over the real service and player. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTimeAudioTrack::class])
class MediaPlayerViewModelTest {
    private val server = ApiServer()
    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var playerService: ServiceController<AudioPlayerService>
    private lateinit var radioRepository: RadioRepository
    private lateinit var podcastRepository: PodcastRepository
    private lateinit var followStore: FollowStore
    private lateinit var service: MediaPlayerService
    private lateinit var viewModel: MediaPlayerViewModel

    @Before
    fun setUp() {
        val urls = server.start()
        System.setProperty("seekr.contentUrl", urls.content())
        System.setProperty("seekr.liveUrl", urls.live())
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE)
        playerService = Robolectric.buildService(AudioPlayerService::class.java, intent).create()
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, AudioPlayerService::class.java),
            playerService.get().onBind(intent),
        )
        val api = NetworkModule.provideDefaultApi(NetworkModule.provideOkHttpClient(context))
        val nowPlayingRepository = NowPlayingRepository(NetworkModule.provideLiveApi(context))
        val userDataStore = UserDataStore(context)
        val analyticsDataStore = AnalyticsDataStore(context)
        val analyticsManager = SeekrAnalyticsManager(
            AdobeTracker(), analyticsDataStore, AdsManager, DeviceInfo(context), CryptoManager(context), context,
        )
        followStore = FollowStore(context)
        radioRepository = RadioRepository(api, GenreRepository(api, followStore), followStore, nowPlayingRepository, userDataStore)
        podcastRepository = PodcastRepository(api, PlaybackPositionStore(context), followStore)
        runBlocking { userDataStore.setJson(PinnedStationKey.instance, radioRepository.getRadioStations().first().getOrThrow().last()) }
        service = MediaPlayerService(
            context, AudioPlayerController(), AudioPlayer, radioRepository, podcastRepository, nowPlayingRepository,
            analyticsManager, AudioAnalyticsEventFactory(analyticsDataStore), AudioLiveStreamStopEventFactory(analyticsDataStore),
            AudioOnDemandEventFactory(analyticsDataStore), HighlightsManager(AudioHighlightRepository(api, userDataStore)), userDataStore,
        )
        viewModel = MediaPlayerViewModel(
            followStore, service, PlaybackController(service), NavRouter(), CtaHandler(context), analyticsManager,
            TextStationCTAEventFactory(analyticsDataStore), radioRepository, ContestLiveStreamEventFactory(analyticsDataStore),
            ContestWebEventFactory(analyticsDataStore), AccountMenuRepository(api), ContestRepository(userDataStore, api, followStore),
        )
    }

    @After
    fun tearDown() {
        service.release()
        playerService.destroy()
        server.stop()
    }

    @Test
    fun aFollowedStationShowsPlayingAndFollowed() {
        val station = firstStation()
        runBlocking { followStore.addStation(station.id) }
        runBlocking { service.playMedia(station, AudioOrigin.RADIO_STATION) }
        awaitState {
            it.currentMedia.isSameAs(station) && it.playbackState == LivePlaybackState.Playing &&
                (it.currentMedia as Station).isFollowing
        }
    }

    @Test
    fun thePlayButtonStopsAndRestartsTheStation() {
        val station = firstStation()
        runBlocking { service.playMedia(station, AudioOrigin.RADIO_STATION) }
        awaitState { it.currentMedia.isSameAs(station) && it.playbackState == LivePlaybackState.Playing }
        viewModel.toggleFollow()
        awaitState { it.currentMedia.isSameAs(station) && it.playbackState == LivePlaybackState.Stopped }
        viewModel.toggleFollow()
        awaitState { it.currentMedia.isSameAs(station) && it.playbackState == LivePlaybackState.Playing }
    }

    @Test
    fun seekingBackRewindsAnEpisode() {
        val episode = runBlocking {
            val podcast = podcastRepository.getPodcast(1).first().getOrThrow()
            podcastRepository.getPodcastEpisodes(podcast, 1, 1).first().getOrThrow().episodes.first()
        }
        runBlocking { service.playMedia(episode, AudioOrigin.PODCAST_EPISODE) }
        awaitState { it.currentMedia.isSameAs(episode) && it.playbackState is OnDemandPlaybackState.Playing && seconds(it) >= 2 }
        // The stand-in's episodes last 4 s, so 15 s back lands on the start (and forward on the end).
        viewModel.seekBackwardDefault()
        awaitState { it.currentMedia.isSameAs(episode) && seconds(it) < 2 }
    }

    private fun firstStation(): Station =
        runBlocking { radioRepository.getRadioStations().first().getOrThrow().first() }

    private fun seconds(state: MediaPlayerState): Int =
        (state as? OnDemandMediaPlayerState)?.playbackPosition?.currentPositionSec ?: -1

    /** Runs the main looper (player, session, controller and view model live there) until the state matches. */
    private fun awaitState(condition: (MediaPlayerState) -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition(viewModel.playerState.value)) {
            check(System.currentTimeMillis() < end) { "Timed out; last state ${viewModel.playerState.value}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }
}
