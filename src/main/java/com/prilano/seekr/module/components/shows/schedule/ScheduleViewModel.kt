/*
 * Loads one show's schedule into a StateFlow of SectionState. Each loadSchedule call first resets
 * the state to loading, then mirrors every Result from the repository flow: a success becomes
 * ContestItems and a failure becomes ErrorState.
 */
package com.prilano.seekr.module.components.shows.schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import section.SectionState
import schedule.ContestItems
import schedule.ScheduleRepository

class ScheduleViewModel(
    private val scheduleRepository: ScheduleRepository
) : ViewModel() {

    // UI State
    private val mutableState = MutableStateFlow<SectionState>(SectionState.LoadingState)
    /**
     * The state is exposed as the read-only type, so only this class can emit.
     */
    val state: StateFlow<SectionState> = mutableState

    fun loadSchedule(showId: Int) {
        viewModelScope.launch {
            mutableState.emit(SectionState.LoadingState)
            // The id is sent as text, so show 42 becomes "42".
            scheduleRepository.getSchedule(showId.toString())
                .collect { contestItemsResult ->
                    contestItemsResult
                        .onSuccess {
                            mutableState.emit(ContestItems( items = it ))
                        }
                    // A Result is either a success or a failure, so each item from the flow emits
                    // exactly one state.
                    contestItemsResult.exceptionOrNull()?.let { error ->
                        mutableState.emit(SectionState.ErrorState(error))
                    }
                }
        }
    }
}
