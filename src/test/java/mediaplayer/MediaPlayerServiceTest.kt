/*
 * Plays stations and podcast episodes through MediaPlayerService, built by AppFixture over the
 * test ApiServer with a bound session service, and checks what it reports on playerState. setUp
 * mirrors every emitted state into state; each step then polls with awaitState or await, which
 * advance Robolectric's main looper in 20 ms slices and give up after 20 seconds. The cases cover
 * live play, pause and resume, saving and restoring an episode's position, moving through a queue,
 * single mode, and a failing stream falling through to the pinned station.
 */
package mediaplayer

import android.os.Looper
import app.audio.AudioPlayer
import app.config.LocationKey
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.model.LivePlaybackState
import com.prilano.seekr.model.MediaPlayerState
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.PlaybackPosition
import com.prilano.seekr.model.PodcastEpisode
import com.prilano.seekr.model.Station
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import stubs.AppFixture
import stubs.RealTimeAudioTrack
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTimeAudioTrack::class])
class MediaPlayerServiceTest {
    /**
     * Runs off the main looper, which only the test thread advances; SupervisorJob keeps one
     * failed child from cancelling the others.
     */
    private val collector = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Latest reported state; null until the first emission, which awaitState treats as not ready
     * yet.
     */
    private val state = MutableStateFlow<MediaPlayerState?>(null)
    private lateinit var playback: AppFixture
    /**
     * Getters, because playback is only created in setUp.
     */
    private val service get() = playback.service
    private val positions get() = playback.positions
    /**
     * AppFixture defaults pinStation to session, which defaults to true, so a station is pinned
     * here.
     */
    private val pinned get() = playback.pinned!!
    private val radioRepository get() = playback.radioRepository
    private val podcastRepository get() = playback.podcastRepository

    @Before
    fun setUp() {
        playback = AppFixture()
        service.playerState.onEach { state.value = it }.launchIn(collector)
    }

    @After
    fun tearDown() {
        collector.cancel()
        playback.close()
    }

    @Test
    fun playingAStationReportsPlaying() {
        val station = firstStation()
        runBlocking { service.playMedia(station, AudioOrigin.RADIO_STATION) }
        // Matching the media as well as the state keeps a Playing state of some other item from
        // passing.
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
        // It starts where an earlier test left it, if one played it.
        val start = playedSeconds(awaitState { it.currentMedia.isSameAs(episode) && it.playbackState is OnDemandPlaybackState.Playing })
        // Three more seconds of play give a position clearly later than where it started.
        awaitState { it.currentMedia.isSameAs(episode) && playedSeconds(it) >= start + 3 }
        service.pause()
        // The stored position is polled until it reaches start + 3 seconds, the point playback had
        // passed before the pause.
        val saved = await {
            runBlocking { positions.observePlaybackPosition(episode.id, episode.podcastId).first().getOrNull() }
                ?.takeIf { it.currentPositionSec >= start + 3 }
        }

        service.stopPlayback()
        awaitState { it.playbackState !is OnDemandPlaybackState.Playing }
        // The saved position is handed over in the episode copy.
        runBlocking { service.playMedia(episode.copy(savedPlaybackPosition = saved), AudioOrigin.PODCAST_EPISODE) }
        awaitState { it.currentMedia.isSameAs(episode) && it.playbackState is OnDemandPlaybackState.Playing }
        // Let the new player report its own position before reading it.
        idle(Duration.ofMillis(600))
        // Seconds against milliseconds: a saved 7 s needs a player position of at least 7000 ms.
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
    fun aStationChosenFromTheLocalListPlaysThatStation() {
        // The second station of the list for the stored region id.
        val station = runBlocking { radioRepository.getStations(playback.userDataStore[LocationKey.instance].first()) }[1]
        // Single mode keeps following the region, so it runs beside the test.
        collector.launch { service.playMedia(station, AudioOrigin.RADIO_STATION, isSingle = true) }
        awaitState { it.currentMedia.isSameAs(station) && it.playbackState == LivePlaybackState.Playing }
    }

    @Test
    fun aQueueStartsItsChosenEpisodeAtThatEpisodesPosition() {
        val (first, second) = episodes()
        // 600 seconds into the second episode, so the check below needs at least 600000 ms.
        val saved = PlaybackPosition(600, second.durationInSec)
        runBlocking {
            service.playQueueOf(listOf(first, second.copy(savedPlaybackPosition = saved)), AudioOrigin.PODCAST_EPISODE, initialIndex = 1)
        }
        awaitState { it.currentMedia.isSameAs(second) && it.playbackState is OnDemandPlaybackState.Playing }
        idle(Duration.ofMillis(600))
        assertTrue(AudioPlayer.position.value!!.positionMs >= saved.currentPositionSec * 1000L)
    }

    @Test
    fun aStreamThatFailsReportsAnError() {
        // AudioPlayer is a shared object, so its error may still hold one from an earlier test;
        // the identity check below waits for a new one.
        val earlierError = AudioPlayer.error.value
        // Swaps the last path segment for NONE, e.g. .../live/abc becomes .../live/NONE, a URL the
        // test expects to fail.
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

    /**
     * 0 when the state is not on-demand Playing or carries no position.
     */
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
            // Throws IllegalStateException with the last seen state once 20 seconds have passed.
            check(System.currentTimeMillis() < end) { "Timed out; last state ${state.value}" }
            idle(Duration.ofMillis(20))
        }
    }

    private fun idle(duration: Duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration)
        // Also sleeps half the span in real time, so work on other threads, such as the collector,
        // can move along; idle(600 ms) sleeps 300 ms.
        Thread.sleep(duration.toMillis() / 2)
    }
}
