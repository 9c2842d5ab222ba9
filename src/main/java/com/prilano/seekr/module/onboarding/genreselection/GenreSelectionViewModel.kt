/*
 * Turns the repository's genres, with their follow status, into a StateFlow of SectionState, and
 * forwards genre taps and connectivity checks. The load restarts whenever refresh bumps a counter.
 * With WhileSubscribed() and no timeout, the repository flow stops as soon as the last collector
 * leaves, and it starts again when one returns. Genre taps go to the repository's fetchFollowState
 * in viewModelScope.
 */
package com.prilano.seekr.module.onboarding.genreselection

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.genre.repository.GenreRepository
import app.util.NetworkStatus
import com.prilano.seekr.model.Genre
import com.prilano.seekr.model.GenreParentType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import section.SectionState
import section.toSectionState

/** The genres step of onboarding: picking genres follows them. */
@OptIn(ExperimentalCoroutinesApi::class)
class GenreSelectionViewModel(private val repository: GenreRepository) : ViewModel() {

    /**
     * Only changes to this value matter, not the value itself. StateFlow drops an assignment equal
     * to the current value, so each refresh must yield a new number, which the increment does (0,
     * 1, 2, …).
     */
    private val refreshEvents = MutableStateFlow(0)

    /** Each refresh loads the genres again, showing loading until they arrive. */
    val uiState: StateFlow<SectionState> = refreshEvents
        .flatMapLatest { repository.getGenresWithFollowStatus(GenreParentType.ALL).map { it.map(::GenreSelectionState) }.toSectionState() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SectionState.LoadingState)

    /** Follows the genre, or unfollows it if followed. */
    fun toggle(genre: Genre) = viewModelScope.launch { repository.fetchFollowState(genre.id) }

    /**
     * Through flatMapLatest, a new counter value cancels any load still running and starts a fresh
     * repository request.
     */
    fun refresh() {
        refreshEvents.value++
    }

    /**
     * A new NetworkStatus is created on each call, and the Context comes from the composable that
     * asks.
     */
    fun isInternetAvailable(context: Context): Boolean = NetworkStatus().isInternetAvailable(context)
}
