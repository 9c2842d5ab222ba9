/*
 * Walks through onboarding the way the screens do, over one OnboardingRepository and the fixture's
 * shared stores: region, station, genre, and then QuavelinViewModel's refreshAll.
 * OnboardingViewModel is created first and is watched until its route moves from Onboarding to
 * FullScreenAds. While the test reads a step's state through value, collect() keeps a subscriber
 * on that flow in the collector scope. Later view models built over the same stores must read back
 * the earlier picks, and a new OnboardingViewModel must start on FullScreenAds.
 */
package com.prilano.seekr.module.onboarding

import android.app.Application
import android.os.Looper
import app.genre.repository.GenreRepository
import app.navigation.Route
import com.prilano.seekr.module.onboarding.genreselection.GenreSelectionState
import com.prilano.seekr.module.onboarding.genreselection.GenreSelectionViewModel
import com.prilano.seekr.module.onboarding.quavelin.QuavelinViewModel
import com.prilano.seekr.module.onboarding.regionselection.RegionSelectionState
import com.prilano.seekr.module.onboarding.regionselection.RegionSelectionViewModel
import com.prilano.seekr.module.onboarding.stationselection.StationSelectionState
import com.prilano.seekr.module.onboarding.stationselection.StationSelectionViewModel
import data.locations.LocationRepository
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import onboarding.OnboardingRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.AppFixture
import stubs.await

/**
 * Onboarding through its view models, against the stand-in server: region, default station,
 * genres, then the follow suggestions, after which the app starts on home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingViewModelTest {
    private val app = AppFixture(session = false)
    private val context = app.context
    private val api = app.api
    private val follow = app.followStore
    private val userData = app.userDataStore
    private val radio = app.radioRepository
    private val repository = OnboardingRepository(api, follow, radio, userData, context)
    /**
     * The SupervisorJob keeps one failing collection from cancelling the others, and each launch
     * in collect() runs on Main.
     */
    private val collector = CoroutineScope(Dispatchers.Default + SupervisorJob())

    @After
    fun stop() {
        // Cancelled before app.close() so that no collector is still running when the fixture
        // shuts down.
        collector.cancel()
        app.close()
    }

    @Test
    fun stepByStepThenTheAdRouteBeforeHome() {
        val onboarding = OnboardingViewModel(repository)
        // With no session, a fresh start is expected to route to onboarding first.
        await { onboarding.uiState.value.route.takeIf { it == Route.Onboarding.route } }

        val region = RegionSelectionViewModel(userData, LocationRepository(api)).also { collect(it.state) }
        // The region is saved by list index, so index 1 is then awaited as selectedIndex.
        region.saveSelectedRegion(1)
        await { (region.state.value as? RegionSelectionState)?.takeIf { it.selectedIndex == 1 } }

        val station = StationSelectionViewModel(userData, radio)
        val shown = collect(station.uiState)
        // Takes the first station offered for the region saved above.
        val first = await { (station.uiState.value as? StationSelectionState)?.stationsForCurrentLocation }.first()
        station.saveSelectedStation(first)
        await { (station.uiState.value as? StationSelectionState)?.takeIf { it.selected.id == first.id } }
        // Shown again (back from the next step), the same location keeps the station picked
        shown.cancel()
        // Every emission is kept, so both the loading value and the later state are recorded for
        // the second showing.
        val shownAgain = mutableListOf<Any>()
        collector.launch(Dispatchers.Main) { station.uiState.collect { shownAgain += it } }
        // Loading, then the step's state anew
        await { shownAgain.lastOrNull() as? StationSelectionState }
        // Lets one second of looper time pass, so any later emission that would reset the pick
        // arrives before the last value is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(first.id, (shownAgain.last() as? StationSelectionState)?.selected?.id)

        val genres = GenreSelectionViewModel(GenreRepository(api, follow)).also { collect(it.uiState) }
        // Waits for the genre choices, then toggles the one whose id is 101.
        genres.toggle(await { (genres.uiState.value as? GenreSelectionState)?.choices }.first { it.id == 101 })
        await { (genres.uiState.value as? GenreSelectionState)?.takeIf { it.hasSelection } }

        // The refresh runs over the same repository that the first OnboardingViewModel watches,
        // and that repository's route is awaited next.
        QuavelinViewModel(repository).refreshAll()
        await { onboarding.uiState.value.route.takeIf { it == Route.FullScreenAds.route } }
        // The suggestions of the region and genre picked are followed; the picks are kept.
        assertEquals(setOf(1), runBlocking { follow.stationsFlow.first() })
        // A new view model over the same userData reads index 1 back, so the region pick was
        // stored.
        val again = RegionSelectionViewModel(userData, LocationRepository(api)).also { collect(it.state) }
        await { (again.state.value as? RegionSelectionState)?.takeIf { it.selectedIndex == 1 } }
        // A new model over a new repository from the same stores is awaited past Splash, and its
        // first other route must be FullScreenAds.
        assertEquals(Route.FullScreenAds.route, OnboardingViewModel(OnboardingRepository(api, follow, radio, userData, context)).let { model ->
            await { model.uiState.value.route.takeIf { it != Route.Splash.route } }
        })
    }

    /**
     * Returns the Job, so a caller can stop one collection, as the station step does with shown.
     */
    private fun collect(flow: Flow<*>) = collector.launch(Dispatchers.Main) { flow.collect {} }
}
