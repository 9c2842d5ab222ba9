/*
 * Plays stations and podcast episodes through the fixture's playback service and checks what
 * MediaPlayerViewModel publishes on playerState: the media, the live or on-demand playback state,
 * the follow flag and the position. RealTimeAudioTrack is installed as the shadow for the audio
 * track. Each test starts playback with service.playMedia, issues view-model actions such as
 * toggleFollow or seekBackwardDefault, and uses awaitState between steps to drive the main looper
 * until the state matches. setUp builds a fresh fixture and view model for each test, and tearDown
 * closes the fixture.
 */
package com.prilano.seekr.module.mediaplayer

import account.menu.AccountMenuRepository
import android.os.Looper
import app.contest.ContestRepository
import app.navigation.NavRouter
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.analytics.factory.ContestLiveStreamEventFactory
import com.prilano.seekr.analytics.factory.ContestWebEventFactory
import com.prilano.seekr.analytics.factory.TextStationCTAEventFactory
import com.prilano.seekr.model.LivePlaybackState
import com.prilano.seekr.model.MediaPlayerState
import com.prilano.seekr.model.OnDemandMediaPlayerState
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.Station
import cta.CtaHandler
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mediaplayer.PlaybackController
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.AppFixture
import stubs.RealTimeAudioTrack

/** The mini and full player's view model over the real service and player. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTimeAudioTrack::class])
class MediaPlayerViewModelTest {
    private lateinit var playback: AppFixture
    private lateinit var viewModel: MediaPlayerViewModel
    /**
     * These getters resolve against the fixture only after setUp has assigned playback.
     */
    private val service get() = playback.service
    private val followStore get() = playback.followStore
    private val radioRepository get() = playback.radioRepository
    private val podcastRepository get() = playback.podcastRepository

    @Before
    fun setUp() {
        // No pinned station: its now-playing updates would race the episode queue (first-commit order)
        playback = AppFixture(pinStation = false)
        viewModel = with(playback) {
            MediaPlayerViewModel(
                followStore, service, PlaybackController(service), NavRouter(), CtaHandler(context), analyticsManager,
                TextStationCTAEventFactory(analyticsDataStore), radioRepository, ContestLiveStreamEventFactory(analyticsDataStore),
                ContestWebEventFactory(analyticsDataStore), AccountMenuRepository(api), ContestRepository(userDataStore, api, followStore),
            )
        }
    }

    @After
    fun tearDown() = playback.close()

    @Test
    fun aFollowedStationShowsPlayingAndFollowed() {
        val station = firstStation()
        // The follow is stored before playback starts, so the Playing state is expected to carry
        // isFollowing already.
        runBlocking { followStore.addStation(station.id) }
        runBlocking { service.playMedia(station, AudioOrigin.RADIO_STATION) }
        awaitState {
            // && evaluates left to right, so the Station cast runs only after the media matches
            // the station and is Playing.
            it.currentMedia.isSameAs(station) && it.playbackState == LivePlaybackState.Playing &&
                (it.currentMedia as Station).isFollowing
        }
    }

    @Test
    fun thePlayButtonStopsAndRestartsTheStation() {
        val station = firstStation()
        runBlocking { service.playMedia(station, AudioOrigin.RADIO_STATION) }
        awaitState { it.currentMedia.isSameAs(station) && it.playbackState == LivePlaybackState.Playing }
        // The awaited states show that toggleFollow stops a playing live station and a second call
        // restarts it.
        viewModel.toggleFollow()
        awaitState { it.currentMedia.isSameAs(station) && it.playbackState == LivePlaybackState.Stopped }
        viewModel.toggleFollow()
        awaitState { it.currentMedia.isSameAs(station) && it.playbackState == LivePlaybackState.Playing }
    }

    @Test
    fun seekingBackRewindsAnEpisode() {
        val episode = runBlocking {
            // This fetches podcast 1 and takes the first episode the repository returns for it.
            val podcast = podcastRepository.getPodcast(1).first().getOrThrow()
            podcastRepository.getPodcastEpisodes(podcast, 1, 1).first().getOrThrow().episodes.first()
        }
        runBlocking { service.playMedia(episode, AudioOrigin.PODCAST_EPISODE) }
        // start is the position, in seconds, at the first Playing state of the episode.
        val start = seconds(awaitState { it.currentMedia.isSameAs(episode) && it.playbackState is OnDemandPlaybackState.Playing })
        // The episode must play at least 2 s past start before the seek.
        awaitState { it.currentMedia.isSameAs(episode) && seconds(it) >= start + 2 }
        // 15 s back from where it started plus 2 s
        viewModel.seekBackwardDefault()
        // Worked example: if start is 0, the bound is max(-10, 2) = 2, so the position must drop
        // below 2 s; if start is 30, the position (32 or more before the seek) must drop below 20.
        awaitState { it.currentMedia.isSameAs(episode) && seconds(it) < maxOf(start - 10, 2) }
    }

    private fun firstStation(): Station =
        runBlocking { radioRepository.getRadioStations().first().getOrThrow().first() }

    private fun seconds(state: MediaPlayerState): Int =
        (state as? OnDemandMediaPlayerState)?.playbackPosition?.currentPositionSec ?: -1

    /** Runs the main looper (player, session, controller and view model live there) until the state matches. */
    private fun awaitState(condition: (MediaPlayerState) -> Boolean): MediaPlayerState {
        val end = System.currentTimeMillis() + 20_000
        // This pumps the main looper in 20 ms steps of virtual time with short real sleeps, and
        // throws with the last state after 20 s of wall time.
        while (!condition(viewModel.playerState.value)) {
            check(System.currentTimeMillis() < end) { "Timed out; last state ${viewModel.playerState.value}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        return viewModel.playerState.value
    }
}
