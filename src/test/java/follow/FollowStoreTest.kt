package follow

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FollowStoreTest {
    // One instance per test: the app holds each store as a singleton, and a second instance of the
    // same store would open a second DataStore on its file, which DataStore refuses.
    private val store = FollowStore(ApplicationProvider.getApplicationContext())

    @Test
    fun keepsFollowedIdsUntilRemoved() = runBlocking {
        // Starts from an empty set, so the checks below see only what this test added.
        assertEquals(emptySet<Int>(), store.stationsFlow.first())
        store.addStation(3)
        store.addShow(8)
        // togglePodcast adds an id that is absent and removes one that is present. The second
        // toggle below removes 5.
        store.togglePodcast(5)
        assertTrue(store.isStationFollowed(3))
        assertEquals(setOf(8), store.showsFlow.first())
        assertEquals(setOf(5), store.podcastsFlow.first())
        // Removing a station clears only that id. Shows are left as they were.
        store.removeStation(3)
        store.togglePodcast(5)
        assertFalse(store.isStationFollowed(3))
        assertEquals(emptySet<Int>(), store.podcastsFlow.first())
    }
}
