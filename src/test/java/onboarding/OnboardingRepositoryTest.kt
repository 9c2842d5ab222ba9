package onboarding

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config.LocationKey
import app.config.UserDataStore
import app.genre.repository.GenreRepository
import app.nowplaying.NowPlayingRepository
import app.nowplaying.RadioRepository
import com.prilano.advertising.fullscreenad.utils.AdSharedPreferenceUtil
import com.prilano.seekr.api.content.DefaultApi
import follow.FollowStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.ApiServer
import com.prilano.seekr.api.live.DefaultApi as LiveApi

/**
 * The follow suggestions that end onboarding, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingRepositoryTest {
    private val server = ApiServer()
    private val urls = server.start()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val api = DefaultApi(urls.content(), OkHttpClient())
    private val follow = FollowStore(context)
    private val userData = UserDataStore(context)
    private val radio = RadioRepository(api, GenreRepository(api, follow), follow, NowPlayingRepository(LiveApi(urls.live(), OkHttpClient())), userData)
    private val repository = OnboardingRepository(api, follow, radio, userData, context)

    @After
    fun stop() = server.stop()

    @Test
    fun suggestionsMatchTheRegionAndTheGenresPicked() = runBlocking {
        userData[LocationKey.instance] = 1
        follow.toggleGenre(101)
        follow.toggleGenre(203)
        // Pop stations of Northvale, pop shows, science podcasts.
        assertEquals(listOf(1), repository.getStations().map { it.id })
        assertEquals(listOf(1, 2), repository.getDalvaLix().map { it.id })
        assertEquals(listOf(2), repository.getPodcasts().map { it.id })
        // Following twice keeps the follow.
        repository.followPodcast(2)
        repository.followPodcast(2)
        assertEquals(setOf(2), follow.podcastsFlow.first())
        repository.refresh()
        assertTrue(AdSharedPreferenceUtil.isOnboardingDone(context))
    }
}
