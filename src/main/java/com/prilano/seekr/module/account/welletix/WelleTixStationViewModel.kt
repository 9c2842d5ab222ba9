/*
 * Builds two screen states from the same two inputs: the stored pinned station and the
 * repository's station list sorted by name. The pinned station is stored as JSON text, decoded
 * with Moshi, and replaced by the empty selection's default station when nothing is stored. Each
 * state pairs the sorted list result with the current pinned station and passes the pair to
 * toSectionState in the view model's scope. Pinning writes the chosen station back as JSON and
 * then asks the repository to follow station shows.
 */
package com.prilano.seekr.module.account.welletix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilano.seekr.api.infrastructure.Serializer
import app.config.PinnedStationKey
import app.config.UserDataStore
import app.navigation.HomeIntent
import app.navigation.NavRouter
import app.nowplaying.RadioRepository
import belvodor.BelvoDorState as ListWithStation
import com.prilano.seekr.model.Station
import com.prilano.seekr.module.onboarding.stationselection.StationSelectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import welletix.WelleTixStationState
import section.SectionState
import section.toSectionState

class WelleTixStationViewModel(
    private val userDataStore: UserDataStore,
    private val repository: RadioRepository,
    private val navRouter: NavRouter
) : ViewModel() {

    /**
     * Decoded from the stored JSON and then defaulted, so this flow never emits null.
     */
    private val pinnedStationFlow: Flow<Station> = userDataStore.get(PinnedStationKey.instance)
        .pinnedStationId()
        .defaultStation()

    private val sortedStationsFlow: Flow<Result<List<Station>>> = repository.allStationsFlow()
        .sortedStations()

    /**
     * combine emits only after both flows have emitted once, then again whenever either emits.
     * Result.map pairs the list only on success, so a failed list result stays a failure.
     */
    val pinnedStationState: StateFlow<SectionState> =
        sortedStationsFlow.combine(pinnedStationFlow) { sortedStations, staion ->
            sortedStations.map { s -> s to staion }
        }
            .toSectionState(viewModelScope) { (stations, pinnedStation) ->
                WelleTixStationState(pinnedStation, stations)
            }

    /**
     * Built as its own chain rather than shared with pinnedStationState, so each state collects
     * the underlying flows separately.
     */
    val stationListState: StateFlow<SectionState> =
        sortedStationsFlow.combine(pinnedStationFlow) { sortedStations, staion ->
            sortedStations.map { s -> s to staion }
        }
            .toSectionState(viewModelScope) { (stations, pinnedStation) ->
                ListWithStation(stations, pinnedStation)
            }

    fun dismiss() {
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.Dismiss)
        }
    }

    /**
     * followStationShows runs only after set returns, and not at all if set throws.
     */
    fun pinStation(station: Station) = viewModelScope.launch {
        userDataStore.set(
            PinnedStationKey.instance,
            Serializer.moshi.adapter(Station::class.java).toJson(station)
        )
        repository.followStationShows()
    }
}

/**
 * Turns each stored JSON string into a Station. A null string is emitted as null without being
 * parsed.
 */
private class PinnedStationIdFlow(private val upstream: Flow<String?>) : Flow<Station?> {
    override suspend fun collect(collector: FlowCollector<Station?>) {
        upstream.collect { json ->
            collector.emit(json?.let {
                Serializer.moshi.adapter(Station::class.java).fromJson(it)
            })
        }
    }
}

// Falls back to the default selection when no station has been pinned yet.
private class DefaultStationFlow(private val upstream: Flow<Station?>) : Flow<Station> {
    override suspend fun collect(collector: FlowCollector<Station>) {
        upstream.collect { station -> collector.emit(station ?: StationSelectionState.empty.selected) }
    }
}

private class SortedStationsFlow(private val upstream: Flow<Result<List<Station>>>) : Flow<Result<List<Station>>> {
    override suspend fun collect(collector: FlowCollector<Result<List<Station>>>) {
        // Sorting happens only inside a success. A failure passes through unchanged, and an empty
        // list is emitted as empty.
        upstream.collect { result ->
            collector.emit(result.map { list -> list.sortedWith(StationNameComparator()) })
        }
    }
}

private fun Flow<String?>.pinnedStationId(): PinnedStationIdFlow {
    return PinnedStationIdFlow(this)
}

private fun Flow<Station?>.defaultStation(): Flow<Station> {
    return DefaultStationFlow(this)
}

private fun Flow<Result<List<Station>>>.sortedStations(): SortedStationsFlow {
    return SortedStationsFlow(this)
}

/**
 * Compares by name alone. Because sortedWith is stable, stations with equal names keep the
 * repository's order.
 */
private class StationNameComparator : Comparator<Station> {
    override fun compare(o1: Station, o2: Station): Int {
        return compareValues(o1.name, o2.name)
    }
}
