package com.prilano.seekr.module.account.changeregion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilano.seekr.module.onboarding.regionselection.RegionSelectionState
import section.SectionErrorHandler
import section.SectionState
import app.config.LocationKey
import app.config.UserDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.prilano.seekr.model.Location
import data.locations.LocationRepository
import app.navigation.HomeIntent
import app.navigation.NavRouter
import changeregion.ui.ChangeRegionState

/**
 * Combines the available regions with the stored region selection into a [ChangeRegionState],
 * exposed through [uiState] after an initial loading state.
 */
class ChangeRegionViewModel(
    private val userDataStore: UserDataStore,
    repository: LocationRepository,
    private val navRouter: NavRouter
) : ViewModel() {

    // Falls back to the default region selection when no region has been stored yet.
    private val regionIdFlow: Flow<Int> = userDataStore.get(LocationKey.instance).map {
        // The stored id is used as is, with no check that it belongs to the loaded region list.
        it ?: RegionSelectionState.empty.selectedIndex
    }

    /**
     * The cast is unchecked because generic element types are erased at runtime, so only the list
     * itself is checked and a wrongly typed element fails later, where it is read.
     */
    @Suppress("UNCHECKED_CAST")
    private val regionListFlow: Flow<Result<List<Location>>> = repository.locationsFlow().map { result ->
        result.map { it as List<Location> }
    }

    /**
     * Eager sharing starts collection when the view model is created, so the region list loads
     * before any screen observes it and stays shared until the view model is cleared.
     */
    val uiState = flow<SectionState> {
        // This also matches the initial value, so observers see loading until the first combined
        // result arrives.
        emit(SectionState.LoadingState)
        // Pair the region list with the selected region id and emit a state on every update;
        // a failed region list is rethrown and handled by the error handler below.
        combine(regionListFlow, regionIdFlow) { regions, regionId ->
            regions.map { it to regionId }
        }.collect { value ->
            val pageContent = value.getOrThrow()
            emit(
                ChangeRegionState(
                    allLocations = pageContent.first,
                    selectedLocationId = pageContent.second
                )
            )
        }
    }.catch(
        SectionErrorHandler()
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = SectionState.LoadingState
    )

    /**
     * Uses the [navRouter] to handle all the navigation.
     */
    fun navigateNext() {
        // The launch is cancelled if the view model is cleared first.
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.Next)
        }
    }

    /**
     * Stores the selected region id.
     */
    fun saveRegion(regionId: Int) = viewModelScope.launch {
        // Each call starts its own coroutine, so rapid calls may finish in any order.
        userDataStore.set(LocationKey.instance, regionId)
    }
}
