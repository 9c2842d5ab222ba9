/*
 * Builds DiscoverViewModel by hand from an AppFixture's API, repositories, player and analytics,
 * and checks what its Discover tabs load. The state is produced only while collected, so a
 * background scope collects getUiState for the whole test. Assertions read its current value
 * through loaded, which await polls until the expected block type appears. One test counts the
 * analytics Dispatcher calls made after a tab switch to find that tab's page load. Another points
 * only the playlist repository at a path that does not exist, to reach the error state.
 */
package com.prilano.seekr.module.discover

import account.menu.AccountMenuRepository
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.adobe.marketing.mobile.Dispatcher
import app.contests.ContestsLoaded
import app.contests.ContestsUseCase
import app.discover.DiscoverHeaders
import app.drarifen.HomeContestsItem
import app.drarifen.PlaylistsState
import app.navigation.NavRouter
import app.playlist.HeaderedPlaylist
import app.playlist.PlaylistHeaderUseCase
import app.playlist.PlaylistRepository
import app.ui.action.FilterChipClickedAction
import com.prilano.seekr.analytics.factory.ContestLiveStreamEventFactory
import com.prilano.seekr.analytics.factory.ContestWebEventFactory
import com.prilano.seekr.analytics.factory.PageLoadEventFactory
import com.prilano.seekr.analytics.factory.common.PageLoadEventUseCase
import com.prilano.seekr.analytics.factory.common.PathFactory
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.api.infrastructure.ClientException
import com.prilano.seekr.module.discover.model.DiscoverTab
import filter.TabContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import section.SectionState
import stubs.AppFixture
import stubs.await

/**
 * The Discover screen's tabs, from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoverViewModelTest {
    private val app = AppFixture(session = false)
    private val api = app.api
    private val podcasts = app.podcastRepository
    private val analytics = app.analyticsDataStore
    private val analyticsManager = app.analyticsManager
    private val player = app.service
    /**
     * SupervisorJob keeps one failing collection from cancelling the others in the scope, and
     * Dispatchers.Default runs collection off the test thread.
     */
    private val collector = CoroutineScope(Dispatchers.Default + SupervisorJob())

    @After
    fun stop() {
        // The collector is cancelled first, so collection stops before the fixture it reads from
        // is closed.
        collector.cancel()
        app.close()
    }

    @Test
    fun theTabsShowThePlaylistsAndTheContests() {
        val model = discoverModel()
        // The state is shared while collected, as the screen does.
        model.getUiState().launchIn(collector)
        // The header use case is expected to pass the server's playlists through in order, so the
        // names are compared with a direct api.getPlaylists call.
        val playlists = await { (loaded(model, DiscoverTab.NEW_AND_NOTABLE) as? PlaylistsState)?.playlists as? HeaderedPlaylist }
        assertEquals(runBlocking { api.getPlaylists() }.map { it.name }, playlists.items.map { it.name })

        // drop(before) skips the calls already recorded, so only events sent after the chip click
        // are searched.
        val before = Dispatcher.calls().size
        model.onAction(FilterChipClickedAction(DiscoverTab.CONTESTS))
        // A page load is sent for the tab opened
        await { Dispatcher.calls().drop(before).firstOrNull { "pageName=seekr : discover : contests," in it.toString() } }
        // The contests block can match only after the tab switch, because loaded returns null
        // while another tab is selected.
        val contests = await { (loaded(model, DiscoverTab.CONTESTS) as? HomeContestsItem)?.contests as? ContestsLoaded }
        assertEquals("Feeling Lucky?", contests.title)
        assertEquals(true, contests.contests.isNotEmpty())
    }

    @Test
    fun playlistsThatFailToLoadShowAnError() {
        // Only the playlist repository gets the failing base URL. Contests and the account menu
        // keep the working API, so the failure reaches only the playlists block.
        val model = discoverModel(playlistsApi = DefaultApi(app.contentUrl + "/missing", OkHttpClient()))
        model.getUiState().launchIn(collector)
        val error = await { (loaded(model, DiscoverTab.NEW_AND_NOTABLE) as? PlaylistsState)?.playlists as? SectionState.ErrorState }
        assertTrue(error.cause is ClientException)
    }

    /**
     * Everything except the playlists API comes from the shared fixture, and by default the
     * playlists use the working API too.
     */
    private fun discoverModel(playlistsApi: DefaultApi = api) = DiscoverViewModel(
            SavedStateHandle(),
            DiscoverHeaders(
                PlaylistHeaderUseCase(PlaylistRepository(playlistsApi, podcasts)),
                ContestsUseCase(app.contestRepository),
            ),
            NavRouter(), player, analyticsManager,
            ContestLiveStreamEventFactory(analytics), ContestWebEventFactory(analytics), AccountMenuRepository(api),
            PageLoadEventUseCase(PageLoadEventFactory(analytics, PathFactory()), analyticsManager),
        )

    /** The tab's single block, once that tab is selected. */
    private fun loaded(model: DiscoverViewModel, tab: DiscoverTab) =
        model.getUiState().value.takeIf { it.selectedTab == tab }?.let { (it.tabContent as? TabContent.SingleTab)?.item }
}
