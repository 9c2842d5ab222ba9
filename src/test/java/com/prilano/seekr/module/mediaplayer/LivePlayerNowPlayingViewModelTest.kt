/*
 * Checks that picking the Following genre chip narrows the player's station list to the stations
 * in the follow store. setUp builds a fresh fixture and view model for each test and keeps
 * subscribers on uiState and stations in the collector scope; tearDown cancels that scope before
 * closing the fixture. The view model's flows run on Robolectric's main looper, which advances
 * only when idled, so await pumps the looper until its condition holds on a state flow.
 */
package com.prilano.seekr.module.mediaplayer

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking
import mediaplayer.MediaPlayerGenreFilterContent
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import section.SectionState
import stubs.AppFixture
import ui.radio.genre.GenreStationsState

/** The full player's station list under its genre chips. */
@RunWith(RobolectricTestRunner::class)
class LivePlayerNowPlayingViewModelTest {
    private val collector = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private lateinit var playback: AppFixture
    private lateinit var viewModel: LivePlayerNowPlayingViewModel
    /**
     * This is a getter so it reads the fixture assigned in setUp; a plain initializer would touch
     * playback before the lateinit is set.
     */
    private val followStore get() = playback.followStore

    @Before
    fun setUp() {
        playback = AppFixture(session = false)
        viewModel = LivePlayerNowPlayingViewModel(playback.radioRepository, playback.nowPlayingRepository, playback.service)
        // launchIn keeps both flows collected for the whole test, so their value keeps updating
        // while await polls it.
        viewModel.uiState.launchIn(collector)
        viewModel.stations.launchIn(collector)
    }

    @After
    fun tearDown() {
        collector.cancel()
        playback.close()
    }

    @Test
    fun theFollowingChipListsOnlyFollowedStations() {
        // The test waits for more than one station so that filtering down to one is a visible
        // change.
        val all = await(viewModel.stations) { it is GenreStationsState && it.stations.size > 1 } as GenreStationsState
        val followed = all.stations.first()
        // The first station is followed before the chips are read, so the Following filter has
        // exactly one match.
        runBlocking { followStore.addStation(followed.id) }
        val chips = await(viewModel.uiState) { it is MediaPlayerGenreFilterContent } as MediaPlayerGenreFilterContent
        viewModel.onGenreSelected(chips.filterState.filters.first { it.name == "Following" })
        // This compares the whole id list, so the filtered list must contain the followed station
        // and nothing else.
        await(viewModel.stations) { it is GenreStationsState && it.stations.map { s -> s.id } == listOf(followed.id) }
    }

    /** Runs the main looper, where the view model's flows run, until the state matches. */
    private fun await(flow: StateFlow<SectionState>, condition: (SectionState) -> Boolean): SectionState {
        val end = System.currentTimeMillis() + 20_000
        while (!condition(flow.value)) {
            check(System.currentTimeMillis() < end) { "Timed out; last state ${flow.value}" }
            // idleFor runs main-looper tasks due within 20 ms of virtual time, and the sleep gives
            // background threads real time; the loop gives up after 20 s and reports the last
            // state.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        return flow.value
    }
}
