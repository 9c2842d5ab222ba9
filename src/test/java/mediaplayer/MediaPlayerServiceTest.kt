package mediaplayer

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
import app.genre.repository.GenreRepository
import app.highlights.AudioHighlightRepository
import app.highlights.HighlightsManager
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
import com.prilano.seekr.model.LivePlaybackState
import com.prilano.seekr.model.MediaPlayerState
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.PodcastEpisode
import com.prilano.seekr.model.Station
import crypto.CryptoManager
import device.info.DeviceInfo
import follow.FollowStore
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import stubs.RealTimeAudioTrack
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTimeAudioTrack::class])
class MediaPlayerServiceTest {
    private val server = ApiServer()
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val audioController = AudioPlayerController()
    private val collector = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val state = MutableStateFlow<MediaPlayerState?>(null)
    private lateinit var playerService: ServiceController<AudioPlayerService>
    private lateinit var radioRepository: RadioRepository
    private lateinit var podcastRepository: PodcastRepository
    private lateinit var positions: PlaybackPositionStore
    private lateinit var service: MediaPlayerService
    private lateinit var pinned: Station

    @Before
    fun setUp() {
        val urls = server.start()
        System.setProperty("seekr.contentUrl", urls.content())
        System.setProperty("seekr.liveUrl", urls.live())
        // The controller binds to the real session service; Robolectric hands it the service's binder.
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE)
        playerService = Robolectric.buildService(AudioPlayerService::class.java, intent).create()
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, AudioPlayerService::class.java),
            playerService.get().onBind(intent),
        )
        val api = NetworkModule.provideDefaultApi(NetworkModule.provideOkHttpClient(context))
        val nowPlayingRepository = NowPlayingRepository(NetworkModule.provideLiveApi(context))
        val followStore = FollowStore(context)
        val userDataStore = UserDataStore(context)
        val analyticsDataStore = AnalyticsDataStore(context)
        positions = PlaybackPositionStore(context)
        radioRepository = RadioRepository(api, GenreRepository(api, followStore), followStore, nowPlayingRepository, userDataStore)
        podcastRepository = PodcastRepository(api, positions, followStore)
        // As after onboarding, a station is pinned; it ends every queue.
        pinned = runBlocking { radioRepository.getRadioStations().first().getOrThrow().last() }
        runBlocking { userDataStore.setJson(PinnedStationKey.instance, pinned) }
        service = MediaPlayerService(
            context = context,
            audioController = audioController,
            audioStateHolder = AudioPlayer,
            radioRepository = radioRepository,
            podcastRepository = podcastRepository,
            nowPlayingRepository = nowPlayingRepository,
            seekrAnalyticsManager = SeekrAnalyticsManager(
                AdobeTracker(), analyticsDataStore, AdsManager, DeviceInfo(context), CryptoManager(context), context,
            ),
            audioLaunchAnalyticsEventFactory = AudioAnalyticsEventFactory(analyticsDataStore),
            audioLiveStreamStopEventFactory = AudioLiveStreamStopEventFactory(analyticsDataStore),
            audioOnDemandEventFactory = AudioOnDemandEventFactory(analyticsDataStore),
            highlightsService = HighlightsManager(AudioHighlightRepository(api, userDataStore)),
            userDataStore = userDataStore,
        )
        service.playerState.onEach { state.value = it }.launchIn(collector)
    }

    @After
    fun tearDown() {
        collector.cancel()
        service.release()
        playerService.destroy()
        server.stop()
    }

    @Test
    fun playingAStationReportsPlaying() {
        val station = firstStation()
        runBlocking { service.playMedia(station, AudioOrigin.RADIO_STATION) }
        awaitState { it.currentMedia.isSameAs(station) && it.playbackState == LivePlaybackState.Playing }
    }

    @Test
    fun pauseAndResumeChangeTheState() {
        val station = firstStation()
        runBlocking { service.playMedia(station, AudioOrigin.RADIO_STATION) }
        awaitState { it.currentMedia.isSameAs(station) && it.playbackState == LivePlaybackState.Playing }
        service.pause()
        awaitState { it.currentMedia.isSameAs(station) && it.playbackState == LivePlaybackState.Stopped }
        runBlocking { service.playMediaOf(station, AudioOrigin.STICKY_MEDIA_PLAYER) }
        awaitState { it.currentMedia.isSameAs(station) && it.playbackState == LivePlaybackState.Playing }
    }

    @Test
    fun anEpisodesPositionIsKeptAndResumed() {
        val episode = episodes().first()
        runBlocking { service.playMedia(episode, AudioOrigin.PODCAST_EPISODE) }
        awaitState { it.currentMedia.isSameAs(episode) && it.playbackState is OnDemandPlaybackState.Playing && playedSeconds(it) < 3 }
        awaitState { it.currentMedia.isSameAs(episode) && playedSeconds(it) >= 3 }
        service.pause()
        val saved = await {
            runBlocking { positions.observePlaybackPosition(episode.id, episode.podcastId).first().getOrNull() }
                ?.takeIf { it.currentPositionSec >= 3 }
        }

        service.stopPlayback()
        awaitState { it.playbackState !is OnDemandPlaybackState.Playing }
        runBlocking { service.playMedia(episode.copy(savedPlaybackPosition = saved), AudioOrigin.PODCAST_EPISODE) }
        awaitState { it.currentMedia.isSameAs(episode) && it.playbackState is OnDemandPlaybackState.Playing }
        // Let the new player report its own position before reading it.
        idle(Duration.ofMillis(600))
        assertTrue(AudioPlayer.position.value!!.positionMs >= saved.currentPositionSec * 1000L)
    }

    @Test
    fun theQueueMovesToTheNextItem() {
        val (first, second) = episodes()
        runBlocking { service.playQueueOf(listOf(first, second), AudioOrigin.PODCAST_EPISODE) }
        awaitState { it.currentMedia.isSameAs(first) && it.playbackState is OnDemandPlaybackState.Playing }
        service.playNext()
        awaitState { it.currentMedia.isSameAs(second) && it.playbackState is OnDemandPlaybackState.Playing }
    }

    @Test
    fun aStreamThatFailsReportsAnError() {
        val earlierError = AudioPlayer.error.value
        val station = firstStation().let { it.copy(audioUrl = it.audioUrl.substringBeforeLast('/') + "/NONE") }
        runBlocking { service.playMedia(station, AudioOrigin.RADIO_STATION) }
        await { AudioPlayer.error.value?.takeIf { it !== earlierError } }
        // The queue goes on with the next item, the pinned station.
        awaitState { it.currentMedia.isSameAs(pinned) && it.playbackState == LivePlaybackState.Playing }
    }

    private fun firstStation(): Station =
        runBlocking { radioRepository.getRadioStations().first().getOrThrow().first() }

    private fun episodes(): List<PodcastEpisode> = runBlocking {
        val podcast = podcastRepository.getPodcast(1).first().getOrThrow()
        podcastRepository.getPodcastEpisodes(podcast, 1, 2).first().getOrThrow().episodes
    }

    private fun playedSeconds(state: MediaPlayerState): Int =
        (state.playbackState as? OnDemandPlaybackState.Playing)?.currentPosition?.currentPositionSec ?: 0

    private fun awaitState(condition: (MediaPlayerState) -> Boolean): MediaPlayerState =
        await { state.value?.takeIf(condition) }

    /**
     * Runs the main looper (the player, the session and the controller live there) until value gives
     * an answer.
     */
    private fun <T : Any> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "Timed out; last state ${state.value}" }
            idle(Duration.ofMillis(20))
        }
    }

    private fun idle(duration: Duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration)
        Thread.sleep(duration.toMillis() / 2)
    }
}
