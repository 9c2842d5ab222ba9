/*
 * Drives HomeViewModel as the screen would, with a fixture that has no signed-in session, and
 * checks which section types each Home tab lists. homeModel wires the model from the fixture's
 * repositories, and its one parameter lets a test give the pages a different API client. A tab is
 * chosen with FilterChipClickedAction, and sections() then reads that tab's list from homeState.
 * The first test also checks the analytics page load sent for a tab, and the second shows that one
 * failing call stays in its own section.
 */
package com.prilano.seekr.module.home

import account.menu.AccountMenuRepository
import android.app.Application
import app.contests.ContestsUseCase
import app.discover.DiscoverHeaders
import app.drarifen.DrariFenLoaded
import app.drarifen.DrariFenState
import app.highlights.AudioHighlightRepository
import app.highlights.HighlightsManager
import app.home.ui.HomePageFlows
import app.navigation.NavRouter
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
import com.prilano.seekr.module.home.HomeUiState.HomeTab
import filter.TabContent
import okhttp3.OkHttpClient
import com.adobe.marketing.mobile.Dispatcher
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
 * The Home screen's tabs, from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {
    private val app = AppFixture(session = false)
    private val api = app.api
    private val userData = app.userDataStore
    private val genres = app.genreRepository
    private val radio = app.radioRepository
    private val podcasts = app.podcastRepository
    private val contests = app.contestRepository
    private val analytics = app.analyticsDataStore
    private val analyticsManager = app.analyticsManager
    private val player = app.service
    /**
     * The highlights are built here over the fixture's api and userData rather than taken from the
     * fixture, so homeModel's highlightsApi never reaches them.
     */
    private val highlights = HighlightsManager(AudioHighlightRepository(api, userData))

    /**
     * Runs after each test, so every test starts with a fresh fixture.
     */
    @After
    fun stop() {
        app.close()
    }

    @Test
    fun aTabShowsItsSectionsAndChoosingAnotherLoadsThatPage() {
        // FOR_YOU must be the starting tab, because sections() is called for it before any chip is
        // clicked.
        val model = homeModel()
        assertEquals(
            listOf("DrateNiaItem", "Empty", "DrariFenLoaded", "PlaylistItem", "PodcastsItem", "ContestsComponent"),
            sections(model, HomeTab.FOR_YOU).map { it::class.simpleName },
        )
        // The number of calls already recorded, so the search below only looks at calls made after
        // the chip click.
        val before = Dispatcher.calls().size
        model.onAction(FilterChipClickedAction(HomeTab.MUSIC_RADIO))
        // A page load is sent for the tab opened
        await { Dispatcher.calls().drop(before).firstOrNull { "pageName=seekr : home : music radio," in it.toString() } }
        // MUSIC_RADIO lists four sections, with DrariFenLoaded last, at index 3.
        assertEquals(
            listOf("DrateNiaItem", "ShowsComponent", "GenreItem", "DrariFenLoaded"),
            sections(model, HomeTab.MUSIC_RADIO).map { it::class.simpleName },
        )
    }

    @Test
    fun aSectionWhoseCallFailsShowsAnErrorWhileTheOthersStay() {
        // Appending "/missing" to the content URL gives only the pages a base path that fails with
        // ClientException, while the highlights and the other repositories keep the working api.
        val model = homeModel(highlightsApi = DefaultApi(app.contentUrl + "/missing", OkHttpClient()))
        model.onAction(FilterChipClickedAction(HomeTab.MUSIC_RADIO))
        // Index 3 is the DrariFenLoaded slot in MUSIC_RADIO's order, and the as? gives null until
        // that section's state becomes an ErrorState.
        val error = await {
            ((sections(model, HomeTab.MUSIC_RADIO)[3] as DrariFenLoaded).state as? SectionState.ErrorState)
        }
        assertTrue(error.cause is ClientException)
        // The sections before it keep their types, so the failure does not replace the whole tab.
        assertEquals(listOf("DrateNiaItem", "ShowsComponent", "GenreItem"), sections(model, HomeTab.MUSIC_RADIO).take(3).map { it::class.simpleName })
    }

    /**
     * Defaults to the fixture's own api, so a test passes a client only when it needs the pages'
     * calls to fail.
     */
    private fun homeModel(highlightsApi: DefaultApi = api): HomeViewModel {
        val pages = app.pages(highlightsApi)
        val headers = DiscoverHeaders(PlaylistHeaderUseCase(PlaylistRepository(api, podcasts)), ContestsUseCase(contests))
        return HomeViewModel(
            HomePageFlows(pages, headers), player, radio, podcasts, genres, NavRouter(), analyticsManager,
            ContestLiveStreamEventFactory(analytics), ContestWebEventFactory(analytics), AccountMenuRepository(api),
            userData, highlights, PageLoadEventUseCase(PageLoadEventFactory(analytics, PathFactory()), analyticsManager),
        )
    }

    /** The tab's sections once it has loaded. */
    private fun sections(model: HomeViewModel, tab: HomeTab): List<DrariFenState> =
        await { model.homeState.value.takeIf { it.tab == tab }?.let { (it.section as? TabContent.TabsList)?.items } }
}
