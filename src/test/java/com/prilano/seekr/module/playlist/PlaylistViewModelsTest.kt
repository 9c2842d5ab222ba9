/*
 * Opens PlaylistDetailsViewModel and HighlightsPlaylistViewModel the way navigation would, with
 * their arguments in a SavedStateHandle, over the fixture's API and player. When a start flag is
 * true, assertQueueStartsWith checks that the player's queue holds the screen's items in the same
 * order. The first test also saves a highlight as played and checks that the update reaches the
 * list without the queue starting again, and a playlist with no items must show an empty list.
 */
package com.prilano.seekr.module.playlist

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.highlights.AudioHighlightRepository
import app.highlights2.HighlightsPlaylistScreenState
import app.navigation.NavRouter
import app.playlist.PlaylistRepository
import com.prilano.seekr.model.OnDemandPlayableMedia
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.StatefulOnDemandMedia
import com.prilano.seekr.module.playlist.details.PlaylistDetailsViewModel
import com.prilano.seekr.module.playlist.drarifen.HighlightsPlaylistViewModel
import details.PlaylistDetails
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.AppFixture
import stubs.await

/**
 * A playlist and a genre's highlights, opened from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistViewModelsTest {
    private val app = AppFixture(pinStation = false)
    private val api = app.api
    private val userData = app.userDataStore
    private val genres = app.genreRepository
    private val podcasts = app.podcastRepository
    private val player = app.service
    private val highlights = AudioHighlightRepository(api, userData)

    /**
     * Closes the fixture after each test.
     */
    @After
    fun stop() = app.close()

    @Test
    fun aPlaylistOpenedToStartPlaysFromItsFirstItem() {
        val model = PlaylistDetailsViewModel(
            SavedStateHandle(mapOf("playlistId" to 1, "should_start_playlist" to true)),
            PlaylistRepository(api, podcasts), player, highlights, NavRouter(),
        )
        // Waits until the state is PlaylistDetails, so no earlier state is read.
        val details = await { model.uiState.value as? PlaylistDetails }
        assertEquals("Coast to Coast", details.playlist.name)
        assertQueueStartsWith(details.items)
        // Moved on, then a highlight saved as played: the playlist shows it, and the queue doesn't start over
        player.playNext()
        // After playNext, the item at index 1 must show as Playing.
        await { playing(model, 1) }
        // Saving highlight id "2" must mark the item at index 3 as Completed.
        runBlocking { highlights.saveIds("2") }
        await { (model.uiState.value as? PlaylistDetails)?.items?.get(3)?.playbackState as? OnDemandPlaybackState.Completed }
        // 100 rounds of 20 ms on the looper and 10 ms of real sleep give about 2 s of app time for
        // a restart of the queue to show, if one happened.
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
        // Null means the first item is not Playing again, so the queue did not start over.
        assertEquals(null, playing(model, 0))
    }

    @Test
    fun aPlaylistWithNoItemsShowsEmpty() {
        // Playlist 4 is opened without the start flag, so nothing is queued, and its item list
        // must be empty.
        val model = PlaylistDetailsViewModel(
            SavedStateHandle(mapOf("playlistId" to 4, "should_start_playlist" to false)),
            PlaylistRepository(api, podcasts), player, highlights, NavRouter(),
        )
        assertEquals(emptyList<StatefulOnDemandMedia>(), await { model.uiState.value as? PlaylistDetails }.items)
    }

    /**
     * Gives null unless the item at that index is Playing, and get throws if the list is shorter
     * than the index.
     */
    private fun playing(model: PlaylistDetailsViewModel, index: Int) =
        (model.uiState.value as? PlaylistDetails)?.items?.get(index)?.playbackState as? OnDemandPlaybackState.Playing

    @Test
    fun aGenresHighlightsOpenedToStartPlayFromTheFirst() {
        // highlights is passed for two constructor arguments, with the genre id given as a string.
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
        // A non-empty list keeps the loop below from passing without a single check.
        assertTrue(items.isNotEmpty())
        // Waits until the player's station list has something in it.
        val queue = await { player.getStations().value.takeIf { it.isNotEmpty() } }
        // Expects exactly one entry after the items.
        assertEquals(items.size + 1, queue.size)
        // Each item must match the queue entry at its index, and the cast fails if that entry is
        // not OnDemandPlayableMedia.
        items.forEachIndexed { i, item -> assertTrue(item.isSameAs(queue[i] as OnDemandPlayableMedia)) }
    }
}
