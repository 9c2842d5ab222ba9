/*
 * Builds two screen states for choosing a station. `uiState` pairs the stations for the stored
 * location with the pinned station and a flag saying whether the pin is usable. `searchState`
 * pairs the list from the argument-less repository call with the pinned station. The pin is kept
 * as Moshi JSON under `PinnedStationKey`; `SavedStationFlow` decodes it and `StationOrDefaultFlow`
 * substitutes a default when it is absent. `saveSelectedStation` writes that key, so both states
 * pick up a new pin through the store.
 */
package com.prilano.seekr.module.onboarding.stationselection

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.LocationKey
import app.config.PinnedStationKey
import app.config.UserDataStore
import app.nowplaying.RadioRepository
import belvodor.BelvoDorState
import app.util.NetworkStatus
import com.prilano.seekr.api.infrastructure.Serializer
import com.prilano.seekr.model.Station
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import section.SectionState
import section.sectionErrorHandler

class StationSelectionViewModel(
    private val userDataStore: UserDataStore,
    private val repository: RadioRepository,
) : ViewModel() {
    // A location change clears the pinned station before the stations are reloaded. The location
    // seen last is kept, so collecting the same location again keeps the pinned station.
    private var lastLocation: Any? = Unit
    private val stationIdFlow: Flow<Result<List<Station>>> = userDataStore.get(
        LocationKey.instance
    ).onEach {
        // `lastLocation` starts as Unit, so the first location collected (unless it is Unit)
        // differs and clears the pin.
        if (it != lastLocation) userDataStore.set(PinnedStationKey.instance, null)
        lastLocation = it
    }.transformLatest {
        emitAll(repository.getShowsFlow(it?.toString()))
    }

    private class SavedStationFlow(private val upstream: Flow<String?>) : Flow<Station?> {
        override suspend fun collect(collector: FlowCollector<Station?>) {
            upstream.collect {
                collector.emit(it?.let {
                    // A missing entry stays null, while malformed JSON makes Moshi throw, which
                    // ends up in the state's `sectionErrorHandler`.
                    Serializer.moshi.adapter(Station::class.java).fromJson(it)
                })
            }
        }
    }

    private class StationOrDefaultFlow(private val upstream: Flow<Station?>) : Flow<Station> {
        override suspend fun collect(collector: FlowCollector<Station>) {
            upstream.collect {
                collector.emit(it ?: StationSelectionState.empty.selected)
            }
        }
    }

    private val stationFlow = StationOrDefaultFlow(
        SavedStationFlow(userDataStore.get(PinnedStationKey.instance))
    )

    /**
     * `combine` waits until both flows have emitted once, then re-emits whenever either changes.
     */
    private val selectedFlow = combine(
        stationIdFlow,
        stationFlow,
    ) { result, station ->
        result.map { stations ->
            val selected = station == Station.EMPTY || stations.any {
                it.id == station.id
            }

            Triple(stations, station, selected)
        }
    }

    val uiState = flow {
        emit(SectionState.LoadingState)

        selectedFlow.collect { result ->
            val (stations, selected, confirmed) = result.getOrThrow()

            emit(StationSelectionState(
                stations,
                selected,
                confirmed
            ))
        }
    }.catch(sectionErrorHandler()).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        SectionState.LoadingState
    )

    private val searchFlow = combine(
        repository.getShowsFlow(),
        stationFlow,
    ) { result, station ->
        result.map { stations ->
            stations to station
        }
    }

    val searchState = flow<SectionState> {
        emit(SectionState.LoadingState)

        searchFlow.collect { result ->
            val (stations, selected) = result.getOrThrow()

            emit(BelvoDorState(
                stations,
                selected,
            ))
        }
    }.catch(sectionErrorHandler()).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        SectionState.LoadingState
    )

    fun hasLocationPermission(context: Context): Boolean {
        return NetworkStatus().isInternetAvailable(context)
    }

    /**
     * The write runs asynchronously, so the new pin reaches the states only after it completes.
     */
    fun saveSelectedStation(station: Station) = viewModelScope.launch {
        userDataStore.set(PinnedStationKey.instance, Serializer.moshi.adapter(Station::class.java).toJson(station))
    }
}
