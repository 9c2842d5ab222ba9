package app.config

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigDataStoreTest {
    // One instance per test: the app holds each store as a singleton, and a second instance of the
    // same store would open a second DataStore on its file, which DataStore refuses.
    private val store = ConfigDataStore(ApplicationProvider.getApplicationContext())

    @Test
    fun keepsConfigUntilCleared() = runBlocking {
        // Each read takes the flow's first emission, the value stored at that moment; a key that
        // was never set reads as null.
        assertNull(store[ForceUpdateUrlKey.instance].first())
        store[ForceUpdateUrlKey.instance] = "https://update.example/app"
        store[MinBuildNumberKey.instance] = 42
        assertEquals("https://update.example/app", store[ForceUpdateUrlKey.instance].first())
        assertEquals(42, store[MinBuildNumberKey.instance].first())
        // Assigning null clears the key, so the next read is null again.
        store[ForceUpdateUrlKey.instance] = null
        assertNull(store[ForceUpdateUrlKey.instance].first())
    }
}
