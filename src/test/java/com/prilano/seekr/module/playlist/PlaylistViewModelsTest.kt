package com.prilano.seekr.module.playlist

import analytics2.AdobeTracker
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import app.ads.AdsManager
import app.audio.AudioPlayer
import app.audio.controller.AudioPlayerController
import app.config.UserDataStore
import app.genre.repository.GenreRepository
import app.highlights.AudioHighlightRepository
import app.highlights.HighlightsManager
import app.highlights2.HighlightsPlaylistScreenState
import app.navigation.NavRouter
import app.nowplaying.NowPlayingRepository
import app.nowplaying.RadioRepository
import app.playlist.PlaylistRepository
import app.podcast.PlaybackPositionStore
import app.podcast.PodcastRepository
import com.prilano.android.core.radio.player.AudioPlayerService
import com.prilano.seekr.analytics.AnalyticsDataStore
import com.prilano.seekr.analytics.SeekrAnalyticsManager
import com.prilano.seekr.analytics.factory.AudioAnalyticsEventFactory
import com.prilano.seekr.analytics.factory.AudioLiveStreamStopEventFactory
import com.prilano.seekr.analytics.factory.AudioOnDemandEventFactory
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.model.OnDemandPlayableMedia
import com.prilano.seekr.model.StatefulOnDemandMedia
import com.prilano.seekr.module.playlist.details.PlaylistDetailsViewModel
import com.prilano.seekr.module.playlist.drarifen.HighlightsPlaylistViewModel
import crypto.CryptoManager
import details.PlaylistDetails
import device.info.DeviceInfo
import follow.FollowStore
import java.time.Duration
import mediaplayer.MediaPlayerService
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ApiServer
import com.prilano.seekr.api.live.DefaultApi as LiveApi

/**
 * A playlist and a genre's highlights, opened from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistViewModelsTest {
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
    private val highlights = AudioHighlightRepository(api, userData)
    private val analytics = AnalyticsDataStore(context)
    private val player = MediaPlayerService(
        context, AudioPlayerController(), AudioPlayer, radio, podcasts, nowPlaying,
        SeekrAnalyticsManager(AdobeTracker(), analytics, AdsManager, DeviceInfo(context), CryptoManager(context), context),
        AudioAnalyticsEventFactory(analytics), AudioLiveStreamStopEventFactory(analytics), AudioOnDemandEventFactory(analytics),
        HighlightsManager(highlights), userData,
    )

    // The player's controller binds to the real session service; Robolectric hands it the service's binder.
    private val intent = Intent(MediaSessionService.SERVICE_INTERFACE)
    private val playerService = Robolectric.buildService(AudioPlayerService::class.java, intent).create().also {
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, AudioPlayerService::class.java), it.get().onBind(intent),
        )
    }

    @After
    fun stop() {
        player.release()
        playerService.destroy()
        server.stop()
    }

    @Test
    fun aPlaylistOpenedToStartPlaysFromItsFirstItem() {
        val model = PlaylistDetailsViewModel(
            SavedStateHandle(mapOf("playlistId" to 1, "should_start_playlist" to true)),
            PlaylistRepository(api, podcasts), player, highlights, NavRouter(),
        )
        val details = await { model.uiState.value as? PlaylistDetails }
        assertEquals("Coast to Coast", details.playlist.name)
        assertQueueStartsWith(details.items)
    }

    @Test
    fun aGenresHighlightsOpenedToStartPlayFromTheFirst() {
        val model = HighlightsPlaylistViewModel(
            SavedStateHandle(mapOf("genreId" to "101", "should_start_highlights_playlist" to true)),
            highlights, genres, player, highlights, NavRouter(),
        )
        val screen = await { model.uiState.value as? HighlightsPlaylistScreenState }
        assertEquals("Pop", screen.genre.name)
        assertQueueStartsWith(screen.playlistItems)
    }

    /** The player's queue holds the items in order, from the first (the pinned station ends it). */
    private fun assertQueueStartsWith(items: List<StatefulOnDemandMedia>) {
        assertTrue(items.isNotEmpty())
        val queue = await { player.getStations().value.takeIf { it.isNotEmpty() } }
        assertEquals(items.size + 1, queue.size)
        items.forEachIndexed { i, item -> assertTrue(item.isSameAs(queue[i] as OnDemandPlayableMedia)) }
    }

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
