/*
 * Checks OnboardingRepository against the test servers: its station, show and podcast suggestions
 * for a stored region and two followed genres, that following a podcast twice leaves it followed,
 * and that refresh marks onboarding done.
 */
package onboarding

import android.app.Application
import app.config.LocationKey
import com.prilano.advertising.fullscreenad.utils.AdSharedPreferenceUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.AppFixture

/**
 * The follow suggestions that end onboarding, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingRepositoryTest {
    /**
     * No session service, and since pinStation defaults to session, no pinned station either.
     */
    private val app = AppFixture(session = false)
    private val context = app.context
    private val api = app.api
    private val follow = app.followStore
    private val userData = app.userDataStore
    private val radio = app.radioRepository
    private val repository = OnboardingRepository(api, follow, radio, userData, context)

    @After
    fun stop() = app.close()

    @Test
    fun suggestionsMatchTheRegionAndTheGenresPicked() = runBlocking {
        // Region and genres are stored before any suggestion is asked for.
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
        // refresh is expected to record completion in AdSharedPreferenceUtil.
        assertTrue(AdSharedPreferenceUtil.isOnboardingDone(context))
    }
}
