/*
 * Loads locations from the repository, pairs them with the stored selected index and exposes the
 * result as an eagerly started StateFlow of section states. Each refresh event restarts that
 * pipeline, emitting LoadingState first and then one RegionSelectionState per list or selection
 * change, with failures handled by catchSectionError. Saved selections come back through the data
 * store.
 */
package com.prilano.seekr.module.onboarding.regionselection

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import data.locations.LocationRepository
import app.util.NetworkStatus
import section.SectionState
import section.catchSectionError
import app.config.LocationKey
import app.config.UserDataStore

class RegionSelectionViewModel(
  private val userDataStore: UserDataStore,
  repository: LocationRepository,
) : ViewModel() {
  // Falls back to the empty state's selection when nothing has been stored yet.
  private val selectedIndexFlow: Flow<Int> = userDataStore[LocationKey.instance]
    .map { it ?: RegionSelectionState.empty.selectedIndex }

  // Every emission reloads the list of locations.
  private val refreshEvents = MutableSharedFlow<Long>(replay = 1)

  val state: StateFlow<SectionState>

  init {
    // Seeds the replay buffer so the first load starts without any caller.
    viewModelScope.launch {
      refreshEvents.emit(System.currentTimeMillis())
    }

    // Re-pairs every location result with the latest stored index; a new refresh cancels the
    // previous repository collection.
    val locationsWithSelection = combine(
      refreshEvents.transformLatest { emitAll(repository.locationsFlow()) },
      selectedIndexFlow,
    ) { result, selectedIndex ->
      result.map { it to selectedIndex }
    }

    state = refreshEvents.transformLatest<Long, SectionState> {
      emitAll(flow<SectionState> {
      emit(SectionState.LoadingState)
      locationsWithSelection.collect {
        // getOrThrow turns a failed result into an exception for catchSectionError to handle.
        val (locations, selectedIndex) = it.getOrThrow()
        emit(RegionSelectionState(locations, selectedIndex))
      }
    }
        .catchSectionError())
    }
      .stateIn(viewModelScope, SharingStarted.Eagerly, SectionState.LoadingState)
  }

  fun isRegionDetectionAvailable(context: Context): Boolean = NetworkStatus().isInternetAvailable(context)

  fun refreshTimestamp() {
    viewModelScope.launch {
      refreshEvents.emit(System.currentTimeMillis())
    }
  }

  /**
   * The new index reaches state through selectedIndexFlow, not directly.
   */
  fun saveSelectedRegion(selectedIndex: Int) = viewModelScope.launch {
    userDataStore[LocationKey.instance] = selectedIndex
  }
}
