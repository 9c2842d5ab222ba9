/*
 * Tests PodcastRepository and PlaylistRepository on one shared set of objects. A FollowStore and a
 * PlaybackPositionStore feed the podcast repository, and the playlist repository wraps it, so
 * follow and playback state written through one shows up in what the other returns. Each test
 * instance starts its own ApiServer in the initialisers and stops it after the test. Checks read
 * the first emission of a flow and unwrap its Result, and unknown ids are expected to fail with a
 * 404 ClientException.
 */
package app.podcast

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.playlist.PlaylistRepository
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.api.infrastructure.ClientException
import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.PlaybackPosition
import com.prilano.seekr.model.PodcastEpisode
import follow.FollowStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ApiServer

/**
 * The podcast and playlist repositories against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class PodcastRepositoriesTest {
    private val server = ApiServer()
    private val api = DefaultApi(server.start().content(), OkHttpClient())
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Handed to the repository below, so toggling it in a test changes the podcasts the repository
     * returns.
     */
    private val follow = FollowStore(context)
    private val podcasts = PodcastRepository(api, PlaybackPositionStore(context), follow)
    private val playlists = PlaylistRepository(api, podcasts)

    @After
    fun stop() = server.stop()

    private fun assertNotFound(result: Result<*>) =
        assertEquals(404, (result.exceptionOrNull() as ClientException).statusCode)

    @Test
    fun podcasts() = runBlocking {
        // Following before the read is what makes isFollowing true below.
        follow.togglePodcast(1)
        val podcast = podcasts.getPodcast(1).first().getOrThrow()
        assertEquals("Tidewater Tales", podcast.name)
        assertTrue(podcast.isFollowing)
        assertEquals(listOf("The Lab Bench"), podcasts.getPodcastsByGenre("science").first().getOrThrow().map { it.name })
        assertNotFound(podcasts.getPodcast(99).first())
    }

    @Test
    fun episodePages() = runBlocking {
        val podcast = podcasts.getPodcast(1).first().getOrThrow()
        // Pages are 1-based: page 2 of size 10 has page 1 before it, page 3 after it, and holds 10
        // episodes.
        val second = podcasts.getPodcastEpisodes(podcast, 2, 10).first().getOrThrow()
        assertEquals(listOf(1, 3, 10), listOf(second.prevPage, second.nextPage, second.episodes.size))
        // Page 3 holds only the remaining 5 (10 + 10 + 5), so it has no next page.
        val last = podcasts.getPodcastEpisodes(podcast, 3, 10).first().getOrThrow()
        assertEquals(5, last.episodes.size)
        assertNull(last.nextPage)
    }

    @Test
    fun latestEpisodeWithItsPosition() = runBlocking {
        val latest = podcasts.getLatestEpisode(1).first().getOrThrow()
        assertEquals(25, latest.id)
        // The position is stored through the repository, and the next getLatestEpisode read merges
        // it back as savedPlaybackPosition (60 s).
        podcasts.savePlaybackPosition(latest, PlaybackPosition(60, latest.durationInSec))
        assertEquals(60, podcasts.getLatestEpisode(1).first().getOrThrow().savedPlaybackPosition.currentPositionSec)
        assertNotFound(podcasts.getLatestEpisode(99).first())
    }

    @Test
    fun playlists() = runBlocking {
        assertEquals("Coast to Coast", playlists.observePlaylist(1).first().getOrThrow().name)
        assertEquals(listOf("Coast to Coast", "Game Day", "Curious Minds", "Coming Up"), playlists.observePlaylists().first().getOrThrow().map { it.name })
        val items = playlists.observePlaylistItems(1).first().getOrThrow()
        // Playlist 1 mixes kinds. Ids 25, 24 and 10 are podcast episodes, 1 and 2 are not, and
        // item 1 is checked below to be an AudioHighlight.
        assertEquals(listOf(25, 1, 24, 2, 10), items.map { it.id })
        assertEquals(listOf(true, false, true, false, true), items.map { it is PodcastEpisode })
        assertTrue(items[1] is AudioHighlight)
        assertNotFound(playlists.observePlaylistItems(99).first())
    }
}
