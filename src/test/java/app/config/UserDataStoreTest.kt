package app.config

import androidx.test.core.app.ApplicationProvider
import com.prilano.seekr.model.Station
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserDataStoreTest {
    // One instance per test: the app holds each store as a singleton, and a second instance of the
    // same store would open a second DataStore on its file, which DataStore refuses.
    private val store = UserDataStore(ApplicationProvider.getApplicationContext())

    @Test
    fun keepsLocationUntilCleared() = runBlocking {
        // The key must be unset when each test starts, so the first read is null.
        assertNull(store[LocationKey.instance].first())
        store[LocationKey.instance] = 7
        // The explicit Int? type checks at compile time that this key's flow carries a nullable
        // Int.
        val location: Int? = store[LocationKey.instance].first()
        assertEquals(7, location)
        store[LocationKey.instance] = null
        assertNull(store[LocationKey.instance].first())
    }

    @Test
    fun keepsPinnedStationAsJson() = runBlocking {
        // Station.EMPTY with a few fields set; the round trip must keep every field, since
        // equality compares the whole copy.
        val station = Station.EMPTY.copy(id = 12, name = "Twelve", callLetters = "TWLV")
        assertNull(store.getJson<Station>(PinnedStationKey.instance).first())
        // The station goes in as JSON; getJson needs the type argument to read it back as a
        // Station.
        store.setJson(PinnedStationKey.instance, station)
        assertEquals(station, store.getJson<Station>(PinnedStationKey.instance).first())
    }
}
