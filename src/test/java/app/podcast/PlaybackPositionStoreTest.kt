/*
 * Checks that the podcast playback store persists each episode's position and keeps a short list
 * of recently played podcasts. newStore builds a new store for every call, so each read goes
 * through what an earlier instance saved rather than through one object's memory. Positions are
 * read per episode and per podcast; the recent list is read newest first.
 */
package app.podcast

import androidx.test.core.app.ApplicationProvider
import com.prilano.seekr.model.PlaybackPosition
import com.prilano.seekr.model.PodcastEpisode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaybackPositionStoreTest {
    /**
     * A fresh instance per call makes each assertion depend on persisted data, not on state held
     * inside one store object.
     */
    private fun newStore() = PlaybackPositionStore(ApplicationProvider.getApplicationContext())

    @Test
    fun keepsPlaybackPositionPerEpisode() = runBlocking {
        val episode = PodcastEpisode.EMPTY.copy(id = 345, podcastId = 12)
        assertNull(newStore().observePlaybackPosition(345, 12).first().getOrThrow())
        // The position is saved under the episode's own ids (episode 345, podcast 12), which the
        // reads below use.
        newStore().savePlaybackPosition(episode, PlaybackPosition(120, 3600))
        assertEquals(PlaybackPosition(120, 3600), newStore().observePlaybackPosition(345, 12).first().getOrThrow())
        assertEquals(mapOf(345 to PlaybackPosition(120, 3600)), newStore().observePodcastPositions(12).first().getOrThrow())
        // A podcast with no saved episodes yields an empty map, not a failure.
        assertEquals(emptyMap<Int, PlaybackPosition>(), newStore().observePodcastPositions(13).first().getOrThrow())
    }

    @Test
    fun keepsFiveRecentPodcastsNewestFirst() = runBlocking {
        assertEquals(emptyList<Int>(), newStore().observeRecentPodcasts().first().getOrThrow())
        // Trace: after 1 to 6 the list is 6, 5, 4, 3, 2 (capped at five, so 1 drops); adding 3
        // again moves it to the front, giving 3, 6, 5, 4, 2.
        listOf(1, 2, 3, 4, 5, 6, 3).forEach { newStore().addRecentPodcast(it) }
        assertEquals(listOf(3, 6, 5, 4, 2), newStore().observeRecentPodcasts().first().getOrThrow())
    }
}
