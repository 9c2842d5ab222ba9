/*
 * Opens PodcastsViewModel on the all-podcasts tab and checks that its podcast names match the
 * API's getPodcasts list, order included. It then switches to the genres tab with a chip action
 * and checks that tab's title. The loaded helper unwraps a tab's single block only once the
 * section has stopped loading, and await polls until the nested casts stop giving null. The
 * fixture is closed after each test.
 */
package com.prilano.seekr.module.podcasts

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.drarifen.GenreItem
import app.drarifen.PodcastsItem
import app.navigation.NavRouter
import app.podcast.ui.PodcastListUseCase
import app.ui.action.FilterChipClickedAction
import com.prilano.seekr.analytics.factory.ContestLiveStreamEventFactory
import com.prilano.seekr.analytics.factory.ContestWebEventFactory
import com.prilano.seekr.analytics.factory.PageLoadEventFactory
import com.prilano.seekr.analytics.factory.common.PageLoadEventUseCase
import com.prilano.seekr.analytics.factory.common.PathFactory
import com.prilano.seekr.module.podcasts.model.PodcastsTab
import filter.TabContent
import genres.GenresFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import podcast.PodcastsFeed
import section.SectionState
import stubs.AppFixture
import stubs.await
import app.podcast.ui.PodcastsState as PodcastsSection

/**
 * The Podcasts screen's tabs, from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastsViewModelTest {
    private val app = AppFixture(session = false)
    private val api = app.api
    private val genres = app.genreRepository
    private val podcasts = app.podcastRepository
    private val analytics = app.analyticsDataStore
    private val analyticsManager = app.analyticsManager
    private val player = app.service
    private val pages = app.pages()

    @After
    fun stop() {
        app.close()
    }

    @Test
    fun theTabsShowAllPodcastsAndTheGenres() {
        val model = PodcastsViewModel(
            SavedStateHandle(mapOf("tab" to "ALL_PODCASTS")),
            PodcastsFeed(pages, PodcastListUseCase(podcasts), GenresFlow(genres)),
            podcasts, player, NavRouter(), analyticsManager,
            ContestLiveStreamEventFactory(analytics), ContestWebEventFactory(analytics),
            PageLoadEventUseCase(PageLoadEventFactory(analytics, PathFactory()), analyticsManager),
        )
        val all = await {
            // takeIf drops states still on another tab; the casts give null while the block is
            // loading or of another type, and await keeps polling.
            val block = model.state.value.takeIf { it.tab == PodcastsTab.ALL_PODCASTS }?.let(::loaded) as? PodcastsItem
            (block?.section as? PodcastsSection)?.podcasts
        }
        val names = all.map { it.name }
        // The names must equal the raw API result in the same order.
        assertEquals(runBlocking { api.getPodcasts() }.map { it.name }, names)

        // The chip action carries the target tab.
        model.onAction(FilterChipClickedAction(PodcastsTab.GENRES))
        val genreTab = await { model.state.value.takeIf { it.tab == PodcastsTab.GENRES }?.let(::loaded) as? GenreItem }
        assertEquals("Genres", genreTab.title)
    }

    /** The tab's single block once it is no longer loading. */
    private fun loaded(state: PodcastsState) =
        ((state.section as? TabContent.SingleTab)?.item).takeIf { state.section !is SectionState.LoadingState }
}
