/*
 * Runs AudioHighlightRepository and HighlightsManager against an ApiServer started for each test
 * and a UserDataStore on the app context. It checks which highlight ids each query returns and how
 * temporary played highlights end up as saved ids.
 */
package app.highlights

import androidx.test.core.app.ApplicationProvider
import app.config.UserDataStore
import com.prilano.seekr.api.content.DefaultApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ApiServer

/**
 * The audio highlight repository and the played-highlights bookkeeping against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class HighlightRepositoriesTest {
    private val server = ApiServer()
    /**
     * The server starts while the test object is built, and stop() shuts it down after each test.
     */
    private val api = DefaultApi(server.start().content(), OkHttpClient())
    private val repository = AudioHighlightRepository(api, UserDataStore(ApplicationProvider.getApplicationContext()))

    @After
    fun stop() = server.stop()

    @Test
    fun highlights() = runBlocking {
        // Oldest first within the genre and its children.
        assertEquals(listOf(5, 4), repository.getDrariFen("sports").first().getOrThrow().map { it.id })
        // Only the show's short ones.
        assertEquals(listOf(2), repository.getRadioShowHighlights("1").first().getOrThrow().map { it.id })
        repository.saveIds("1")
        assertEquals(listOf(2, 9), repository.getFilteredHighlights("1").first().getOrThrow().map { it.id })
        assertEquals(listOf(2, 6, 4, 8), repository.getOrderedHighlights(null, "duration").first().getOrThrow().map { it.id }.take(4))
        // An unknown sort key comes back as a failed Result holding IllegalArgumentException
        // rather than as a thrown exception.
        assertTrue(repository.getOrderedHighlights(null, "loudness").first().exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun playedHighlightsAreCommitted() = runBlocking {
        val manager = HighlightsManager(repository)
        manager.addTempHighlight(4)
        manager.addTempHighlight(7)
        // Temporary highlights are kept as (id, Long) pairs in the order they were added. Removing
        // 7 leaves only 4, which syncHighlights is expected to turn into a saved id while emptying
        // the pairs.
        assertEquals(listOf(4, 7), repository.getSavedPairs().first().map { it.first })
        manager.removeTempHighlight(7)
        manager.syncHighlights()
        assertEquals(listOf(4), repository.getSavedIds().first())
        assertEquals(emptyList<Pair<Int, Long>>(), repository.getSavedPairs().first())
        manager.recordDeletedId(9)
        // recordDeletedId adds to the saved ids directly, without going through the pairs.
        assertEquals(listOf(4, 9), repository.getSavedIds().first())
    }
}
