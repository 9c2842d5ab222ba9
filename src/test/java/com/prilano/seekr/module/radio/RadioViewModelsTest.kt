/*
 * Runs the radio view models against the fixture's server. It covers the all-stations tab, load
 * failures with and without internet, a genre's stations, a station's details with its schedule,
 * call to action and follow, a missing station, and a show's highlights. State flows are collected
 * in collector, on Main with a SupervisorJob so one failing collection leaves the others running.
 * await polls each flow's value until the expected type appears. stationDetails wires
 * RadioStationDetailsViewModel for an id and call letters and starts collecting its uiState. stop
 * cancels collection before closing the fixture.
 */
package com.prilano.seekr.module.radio

import account.menu.AccountMenuRepository
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.SavedStateHandle
import app.contest.ContestRepository
import app.contests.ContestsUseCase
import app.drarifen.DrariFenLoaded
import app.highlights.AudioHighlightRepository
import app.highlights.DrariFenProvider
import app.highlights.HighlightsManager
import app.highlights.HighlightsState
import app.navigation.NavRouter
import app.nowplaying.RadioRepository
import app.shows.ShowsFeed
import app.shows.details.RadioShowDetailsState
import app.ui.action.CtaAction
import app.ui.action.IndexAction
import com.prilano.seekr.analytics.factory.ContestLiveStreamEventFactory
import com.prilano.seekr.analytics.factory.ContestWebEventFactory
import com.prilano.seekr.analytics.factory.PageLoadEventFactory
import com.prilano.seekr.analytics.factory.common.PathFactory
import com.prilano.seekr.analytics.factory.common.PageLoadEventUseCase
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.api.infrastructure.ClientException
import com.prilano.seekr.module.components.shows.schedule.ScheduleViewModel
import com.prilano.seekr.module.radio.details.RadioDetailsState
import com.prilano.seekr.module.radio.details.RadioStationDetailsViewModel
import com.prilano.seekr.module.radio.genre.RadioStationGenreViewModel
import com.prilano.seekr.module.radio.model.RadioTab
import com.prilano.seekr.module.shows.details.RadioShowDetailsViewModel
import cta.CtaHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import schedule.ContestItems
import schedule.ScheduleRepository
import stubs.AppFixture
import stubs.await
import ui.radio.genre.GenreStationsState

/**
 * The radio tabs, a station's details with its schedule and call to action, a show and a genre's
 * stations, through the view models against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RadioViewModelsTest {
    private val app = AppFixture(session = false)
    private val context = app.context
    private val api = app.api
    private val follow = app.followStore
    private val userData = app.userDataStore
    private val nowPlaying = app.nowPlayingRepository
    private val genres = app.genreRepository
    private val radio = app.radioRepository
    private val analytics = app.analyticsManager
    private val player = app.service
    private val analyticsData = app.analyticsDataStore
    /**
     * One highlights repository is shared by DrariFenProvider and HighlightsManager in every
     * station-details model built here.
     */
    private val highlights = AudioHighlightRepository(api, userData)
    private val collector = CoroutineScope(Dispatchers.Main + SupervisorJob())

    @After
    fun stop() {
        collector.cancel()
        app.close()
    }

    private fun stationDetails(id: Int, callLetters: String) = RadioStationDetailsViewModel(
        SavedStateHandle(mapOf("id" to id, "call_letters" to callLetters)),
        ShowsFeed(radio), ContestsUseCase(ContestRepository(userData, api, follow)), DrariFenProvider(highlights, player),
        radio, nowPlaying, player, NavRouter(), CtaHandler(context), analytics,
        ContestLiveStreamEventFactory(analyticsData), ContestWebEventFactory(analyticsData), AccountMenuRepository(api),
        HighlightsManager(highlights),
    ).also { model -> collector.launch { model.uiState.collect {} } }

    @Test
    fun theAllStationsTab() {
        val model = RadioViewModel(
            SavedStateHandle(mapOf("tab" to RadioTab.ALL_STATIONS.name)), radio, player, NavRouter(), context,
            PageLoadEventUseCase(PageLoadEventFactory(analyticsData, PathFactory()), analytics),
        )
        // No collector is launched for RadioViewModel; await reads uiState.value directly.
        val loaded = await { model.uiState.value as? RadioUiState.AllStationsLoaded }
        // The server lists six stations.
        assertEquals(6, loaded.stations.size)
    }

    @Test
    fun aTabThatFailsShowsALoadErrorOnlineAndTheOfflineViewWithoutInternet() {
        // Every call under the "/missing" base path fails, so loading the tab ends in a failure
        // state.
        val broken = RadioRepository(DefaultApi(app.contentUrl + "/missing", OkHttpClient()), genres, follow, nowPlaying, userData)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        fun failedTab(vararg capabilities: Int): RadioUiState {
            // The capabilities hold only the ones passed in; with none, the network has no
            // INTERNET capability.
            val network = ShadowNetworkCapabilities.newInstance().also { network -> capabilities.forEach { shadowOf(network).addCapability(it) } }
            // The capabilities are set on the active network so the model's connectivity check
            // sees them.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, network)
            val model = RadioViewModel(
                SavedStateHandle(mapOf("tab" to RadioTab.ALL_STATIONS.name)), broken, player, NavRouter(), context,
                PageLoadEventUseCase(PageLoadEventFactory(analyticsData, PathFactory()), analytics),
            )
            // This waits for either failure state and leaves the assertions below to decide which
            // one it is.
            return await { model.uiState.value.takeIf { it is RadioUiState.TabLoadError || it is RadioUiState.TabOffline } }
        }
        // With internet the failure shows as a load error; with no capabilities it shows as the
        // offline view.
        assertTrue(failedTab(NetworkCapabilities.NET_CAPABILITY_INTERNET) is RadioUiState.TabLoadError)
        assertTrue(failedTab() is RadioUiState.TabOffline)
    }

    @Test
    fun aGenresStations() {
        val model = RadioStationGenreViewModel(
            SavedStateHandle(mapOf("RADIO_STATION_GENRE_ID_KEY" to "pop")), genres, radio, nowPlaying, player, NavRouter(),
        )
        collector.launch { model.stationsState.collect {} }
        model.loadStations()
        val stations = await { model.stationsState.value as? GenreStationsState }.stations
        // The pop genre holds exactly these two stations, in this order.
        assertEquals(listOf("Vale 101.3", "Hop 105.9"), stations.map { it.name })
    }

    @Test
    fun aStationsDetailsWithItsScheduleCallToActionAndFollow() {
        val model = stationDetails(1, "KVLT")
        val details = await { model.uiState.value as? RadioDetailsState.StationDetails }
        assertEquals("Vale 101.3", details.station.name)

        val schedule = ScheduleViewModel(ScheduleRepository(api))
        // The schedule model is not collected; its state is polled directly.
        schedule.loadSchedule(details.station.id)
        assertTrue(await { schedule.state.value as? ContestItems }.items.isNotEmpty())

        model.onAction(CtaAction(details.station.stationCta))
        // Robolectric's shadow records the started activity, so the CTA must have launched a dial
        // intent for this number.
        val call = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:+15550101013", call.action to call.dataString)

        // The assertions show IndexAction(1) makes station 1 followed, in both the UI state and
        // the follow store.
        model.onAction(IndexAction(1))
        assertTrue(await { model.uiState.value.let { it as? RadioDetailsState.StationDetails }?.takeIf { it.station.isFollowing } }.station.isFollowing)
        assertTrue(1 in runBlocking { follow.stationsFlow.first() })
    }

    @Test
    fun aMissingStationIsAnError() {
        val model = stationDetails(99, "XXXX")
        val error = await { model.uiState.value as? RadioDetailsState.Error }
        // Station 99 gets a 404 from the server, and the error state carries it as a
        // ClientException.
        assertEquals(404, (error.cause as ClientException).statusCode)
    }

    @Test
    fun aShowsHighlights() {
        val model = RadioShowDetailsViewModel(
            SavedStateHandle(mapOf("radioShowId" to "1")), radio, DrariFenProvider(highlights, player), NavRouter(), player,
        )
        collector.launch { model.state.collect {} }
        val show = await { model.state.value as? RadioShowDetailsState }
        assertEquals("The Harbour Morning Crew", show.radioShow.name)
        // The highlights arrive after the show, so a second await waits for DrariFenLoaded.
        val loaded = await { (model.state.value as? RadioShowDetailsState)?.latestDrariFen as? DrariFenLoaded }
        // The show's short highlights (90 s at most): one of its two.
        assertEquals(1, (loaded.state as HighlightsState).highlights.size)
    }
}
