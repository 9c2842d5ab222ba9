/*
 * Exercises the account menu, location and contest repositories through a real DefaultApi over
 * OkHttp. The API points at an ApiServer that each test instance starts in its field initialisers
 * and stops after the test. Each check reads the first emission of a flow and unwraps its Result,
 * and unknown ids are expected to fail with a ClientException carrying 404. The contest test
 * writes the stored location through UserDataStore, showing that the contest list depends on it.
 */
package account.menu

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config.LocationKey
import app.config.UserDataStore
import app.contest.ContestRepository
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.api.infrastructure.ClientException
import com.prilano.seekr.model.GenreSlug
import data.locations.LocationRepository
import follow.FollowStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ApiServer

/**
 * The account menu, location and contest repositories against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AccountRepositoriesTest {
    private val server = ApiServer()
    /**
     * start() runs before content() is read, so DefaultApi gets the running server's base URL.
     */
    private val api = DefaultApi(server.start().content(), OkHttpClient())
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = server.stop()

    /**
     * A successful result has no exception, so the cast of null throws instead of giving an
     * assertion message.
     */
    private fun assertNotFound(result: Result<*>) =
        assertEquals(404, (result.exceptionOrNull() as ClientException).statusCode)

    @Test
    fun accountMenu() = runBlocking {
        val repository = AccountMenuRepository(api)
        val menu = repository.observeAccountMenu().first()
        assertEquals(listOf("Company Info", "Help"), menu.getOrThrow().map { it.headerTitle })
        assertEquals("https://www.content.example/contest-rules?region=1&lang=en", repository.getCompanyContestRulesUrl())
        assertEquals(601, repository.observePage(601).first().getOrThrow().id)
        assertNotFound(repository.observePage(999).first())
    }

    @Test
    fun locations() = runBlocking {
        val regions = LocationRepository(api).locationsFlow().first().getOrThrow()
        assertEquals(listOf("Northvale", "Southmere", "Eastwick Plains"), regions.map { it.name })
        assertEquals(listOf("Harrow Bay", "Lindenford"), regions.first().children.map { it.name })
    }

    @Test
    fun contests() = runBlocking {
        // The store is backed by the Robolectric application context, so the location written
        // below is read by the repository built on the same store.
        val userData = UserDataStore(context)
        val repository = ContestRepository(userData, api, FollowStore(context))
        assertEquals("Summer Static Weekend", repository.observeContest("1").first().getOrThrow().name)
        assertEquals(listOf(1, 2, 3), repository.observeContests().first().getOrThrow().map { it.id })
        // With location 11 stored, contest 2 drops out of the list: 1, 2, 3 becomes 1, 3.
        userData[LocationKey.instance] = 11
        assertEquals(listOf(1, 3), repository.observeContests().first().getOrThrow().map { it.id })
        // Filtering by SPORTS narrows the list to contest 3 alone.
        assertEquals(listOf(3), repository.observeContestsByGenre(genre = GenreSlug.SPORTS).first().getOrThrow().map { it.id })
        assertNotFound(repository.observeContest("99").first())
    }
}
