package com.prilano.seekr.module.onboarding.genreselection

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.genre.repository.GenreRepository
import app.util.NetworkStatus
import com.prilano.seekr.model.Genre
import com.prilano.seekr.model.GenreParentType
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import section.SectionState
import section.toSectionState

/** The genres step of onboarding: picking genres follows them. */
class GenreSelectionViewModel(private val repository: GenreRepository) : ViewModel() {

    /**
     * The genres of every parent type, each with its follow status, as a section state.
     */
    val uiState: StateFlow<SectionState> = repository.getGenresWithFollowStatus(GenreParentType.ALL)
        .toSectionState(viewModelScope) { GenreSelectionState(it) }

    /** Follows the genre, or unfollows it if followed. */
    fun toggle(genre: Genre) = viewModelScope.launch { repository.fetchFollowState(genre.id) }

    /**
     * Checks the connection at the moment of the call; the answer is neither kept nor observed.
     */
    fun isInternetAvailable(context: Context): Boolean = NetworkStatus().isInternetAvailable(context)
}
