/*
 * Drives PodcastDetailsViewModel for a podcast id and reads its paged episodes through a
 * PagingDataPresenter, the way a list would, along with its details state. viewModel(id) builds
 * the model and feeds each PagingData from detailsFlow into the presenter on Main. collectLatest
 * drops the previous generation when a new one arrives. The tests cover paging after LoadMore, a
 * stored playback position, following, and a missing podcast. stop cancels the collection before
 * closing the fixture.
 */
package com.prilano.seekr.module.podcasts.details

import account.menu.AccountMenuRepository
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.navigation.NavRouter
import app.podcast.details.PodcastDetailsScreenState
import app.ui.action.LoadMoreAction
import app.ui.action.PositionAction
import com.prilano.seekr.api.infrastructure.ClientException
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.PlaybackPosition
import com.prilano.seekr.model.PodcastEpisode
import com.prilano.seekr.model.StatefulOnDemandMedia
import episode.PodcastEpisodeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import section.SectionState
import stubs.AppFixture
import stubs.await

/**
 * A podcast's details and its paged episodes, from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastDetailsViewModelTest {
    private val app = AppFixture(session = false)
    private val api = app.api
    private val follow = app.followStore
    private val podcasts = app.podcastRepository
    private val player = app.service
    private val collector = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /** The episodes the screen shows, as the list presents them. */
    private val episodes = object : PagingDataPresenter<StatefulOnDemandMedia>(Dispatchers.Main) {
        // There is no list to update, so change events are discarded; size, get and snapshot still
        // reflect the items loaded.
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<StatefulOnDemandMedia>) = Unit
    }

    @After
    fun stop() {
        collector.cancel()
        app.close()
    }

    private fun viewModel(podcastId: Int) = PodcastDetailsViewModel(
        SavedStateHandle(mapOf("podcastId" to podcastId)), podcasts, player, PodcastEpisodeProvider(podcasts),
        NavRouter(), AccountMenuRepository(api),
    ).also { model -> collector.launch(Dispatchers.Main) { model.detailsFlow.collectLatest(episodes::collectFrom) } }

    @Test
    fun episodesPageOnAfterShowMore() {
        val model = viewModel(1)
        // The first load is expected to give exactly 20 episodes.
        await { episodes.size.takeIf { it == 20 } }
        model.handleUiAction(LoadMoreAction)
        // Reading the last row asks for the next page.
        await {
            if (episodes.size > 0) episodes[episodes.size - 1]
            // The next page must bring the total to 25.
            episodes.size.takeIf { it == 25 }
        }
        // 25 distinct ids mean the appended page repeats no episode from the first one.
        assertEquals(25, episodes.snapshot().items.map { it.media.id }.distinct().size)
    }

    @Test
    fun aPlayedEpisodeShowsItsStoredPosition() {
        val episode = runBlocking {
            val podcast = podcasts.getPodcast(1).first().getOrThrow()
            // This takes the third episode, index 2, of the first 20, so the check below is at
            // that row.
            podcasts.getPodcastEpisodes(podcast, 1, 20).first().getOrThrow().episodes[2]
        }
        // 60 s is stored before the model is created, so the episode list is built with it.
        runBlocking { podcasts.savePlaybackPosition(episode, PlaybackPosition(60, episode.durationInSec)) }
        viewModel(1)
        val shown = await { episodes.snapshot().items.getOrNull(2) }
        assertEquals(episode.id, shown.media.id)
        assertEquals(60, (shown.media as PodcastEpisode).savedPlaybackPosition.currentPositionSec)
        // A stored position must surface as Paused at that same position.
        assertEquals(OnDemandPlaybackState.Paused(PlaybackPosition(60, episode.durationInSec)), shown.playbackState)
    }

    @Test
    fun followingThePodcast() {
        val model = viewModel(1)
        // This records the starting follow flag, whichever it is, so the check below works from
        // either starting value.
        val following = await { (model.loadingStateFlow.value as? PodcastDetailsScreenState)?.podcast?.isFollowing }
        model.handleUiAction(PositionAction(1))
        // The assertions show PositionAction(1) flips the podcast's follow state; await waits for
        // the flipped value.
        await { (model.loadingStateFlow.value as? PodcastDetailsScreenState)?.takeIf { it.podcast.isFollowing != following } }
        // The flip must also reach the follow store, where podcast id 1 is present exactly when
        // following.
        assertEquals(!following, runBlocking { follow.podcastsFlow.first() }.contains(1))
    }

    @Test
    fun aMissingPodcastIsAnError() {
        val model = viewModel(99)
        val error = await { model.loadingStateFlow.value as? SectionState.ErrorState }
        // The server answers 404 for id 99, and the error state carries it as a ClientException.
        assertEquals(404, (error.cause as ClientException).statusCode)
    }
}
