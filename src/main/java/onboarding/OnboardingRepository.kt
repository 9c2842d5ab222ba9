/*
 * Builds the follow suggestions at the end of onboarding and records that onboarding is done.
 * Every suggestion getter first reads the followed genre ids once and then keeps only the fetched
 * items that share at least one genre with them; stations are also fetched for the stored
 * location. The follow methods pass through to FollowStore. The done flag starts from stored
 * preferences, and only refresh() changes it.
 */
package onboarding

import android.content.Context
import app.config.LocationKey
import app.config.UserDataStore
import app.nowplaying.RadioRepository
import com.prilano.advertising.fullscreenad.utils.AdSharedPreferenceUtil
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.api.content.model.Podcast
import com.prilano.seekr.api.content.model.RadioShow
import com.prilano.seekr.model.Station
import follow.FollowStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/**
 * The follow suggestions that end onboarding: what matches the genres picked, and for stations
 * the region picked.
 */
class OnboardingRepository(
    private val apiService: DefaultApi,
    private val followService: FollowStore,
    private val radioRepository: RadioRepository,
    private val userDataStore: UserDataStore,
    private val context: Context,
) {
    /**
     * first() takes the current set and suspends until the genre flow emits. Later changes to the
     * followed genres do not affect a list that has already been filtered.
     */
    private suspend fun followedGenreIds() = followService.genresFlow.first()

    /** The region's stations of a followed genre. */
    suspend fun getStations(): List<Station> {
        val genreIds = followedGenreIds()
        // A station is kept if any of its genres is followed. For example, with followed ids {3},
        // genres [1, 3] are kept and [1] is dropped. A station with no genres is always dropped.
        return radioRepository.getStations(userDataStore[LocationKey.instance].first())
            .filter { station -> station.genres.any { it.id in genreIds } }
    }

    suspend fun getDalvaLix(): List<RadioShow> {
        val genreIds = followedGenreIds()
        // Shows use the same any-genre rule, so an empty followed set returns an empty list.
        return apiService.getDalvaLix().filter { show -> show.genres.any { it.id in genreIds } }
    }

    suspend fun getPodcasts(): List<Podcast> {
        val genreIds = followedGenreIds()
        return apiService.getPodcasts().filter { podcast -> podcast.genres.any { it.id in genreIds } }
    }

    suspend fun followStation(id: Int) = followService.addStation(id)

    suspend fun followRadioShow(id: Int) = followService.addShow(id)

    /** Follows without unfollowing a podcast already followed. */
    suspend fun followPodcast(id: Int) {
        // togglePodcast would unfollow a podcast that is already followed, so membership is
        // checked first. Calling this twice therefore leaves the podcast followed.
        if (id !in followService.podcastsFlow.first()) followService.togglePodcast(id)
    }

    /**
     * The initial value is read from preferences once, when the repository is built.
     */
    private val done = MutableStateFlow(AdSharedPreferenceUtil.isOnboardingDone(context))

    /** Whether onboarding is done, from the stored mark on. */
    val isDone: StateFlow<Boolean> = done.asStateFlow()

    /** Marks onboarding done. */
    fun refresh() {
        // The mark is persisted for later constructions. Setting the StateFlow publishes true to
        // current collectors, and a second call emits nothing new because StateFlow skips equal
        // values.
        AdSharedPreferenceUtil.saveOnboardingDone(context, true)
        done.value = true
    }
}
