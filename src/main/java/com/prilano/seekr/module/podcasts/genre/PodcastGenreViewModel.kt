/*
 * Drives a podcast genre screen with two separate state streams: genre details observed from a
 * genre repository, and a podcast list loaded on demand into a replaying shared flow. The genre id
 * comes from saved navigation state and feeds both streams. UI actions go through one dispatcher
 * that reloads, navigates or toggles follows, each in viewModelScope. eventState shows loading
 * until loadGenre or emitError pushes something into the events flow.
 */
package com.prilano.seekr.module.podcasts.genre

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.podcasts.genre.PodcastGenreUiStateContent
import content.PodcastsList
import app.genre.repository.GenreRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.navigation.HomeIntent as Destination
import app.navigation.NavRouter
import app.podcast.PodcastRepository
import timber.log.Timber
import app.ui.action.BackAction
import app.ui.action.FollowAction
import app.ui.action.PositionAction
import app.ui.action.RefreshAction
import app.ui.action.RowFocusEvent
import app.ui.action.UiAction
import section.SectionState
import section.catchAndLog
import app.util.sample

class PodcastGenreViewModel(
  savedStateHandle: SavedStateHandle,
  genreRepository: GenreRepository,
  private val repository: PodcastRepository,
  private val navRouter: NavRouter
) : ViewModel() {

  /**
   * Throws IllegalStateException when the key is absent, so the screen cannot be built without a
   * genre id.
   */
  private val genreId: String = checkNotNull(savedStateHandle.get<String>("PODCAST_GENRE_ID_KEY"))

  val genreState: StateFlow<SectionState> = genreRepository.observeGenre(genreId).let { genreFlow ->
    flow<SectionState> {
      // Loading is emitted before the repository flow yields anything, and a failed result throws
      // from getOrThrow, which ends this flow.
      emit(SectionState.LoadingState)
      genreFlow.collect { result ->
        emit(PodcastGenreUiStateContent(result.getOrThrow()))
      }
    }
  }.catchAndLog()
      .conflate()
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SectionState.LoadingState)

  /**
   * A replay of one lets a late collector of eventState receive the latest load outcome.
   */
  private val events = MutableSharedFlow<SectionState>(replay = 1)
  val eventState: StateFlow<SectionState> = events
      .stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = SectionState.LoadingState)

  private var loadJob: Job? = null

  fun emitError(t: Throwable) {
    viewModelScope.launch {
      events.emit(SectionState.ErrorState(t))
    }
  }

  suspend fun emitPodcasts(podcastList: List<Any>) {
    events.emit(PodcastsList(podcastList))
  }

  fun loadGenre() {
    // Cancelling the previous load stops an older collection from emitting after a newer one
    // starts.
    loadJob?.cancel()
    loadJob = viewModelScope.launch {
      events.emit(SectionState.LoadingState)
      // Each result becomes either a podcast list or an error state, and the flow passes through
      // sample before it is collected.
      repository.getPodcastsByGenre(genreId).sample().collect { result ->
        result.onSuccess {
          emitPodcasts(it)
        }.onFailure {
          // Errors are emitted in order from this load coroutine, so a refresh cancels them.
          events.emit(SectionState.ErrorState(it))
        }
      }
    }
  }

  fun onUiAction(uiAction: UiAction) {
    // Any other action type is logged as an error and otherwise ignored.
    when (uiAction) {
      is RefreshAction -> refresh()
      is BackAction -> navigateBack()
      is FollowAction -> toggleGenreFollow(uiAction.id)
      is RowFocusEvent -> navigateToPodcast(uiAction.id)
      is PositionAction -> togglePodcastFollow(uiAction.id)
      else -> Timber.tag("OnAction")
          .e("${uiAction::class.java.simpleName} not supported")
    }
  }

  fun navigateToPodcast(id: Int) {
    viewModelScope.launch {
      navRouter.navigate(Destination.PodcastDetail(id))
    }
  }

  private fun toggleGenreFollow(id: Int) {
    viewModelScope.launch {
      repository.toggleGenreFollow(id)
    }
  }

  private fun togglePodcastFollow(id: Int) {
    viewModelScope.launch {
      repository.togglePodcastFollow(id)
    }
  }

  private fun navigateBack() {
    viewModelScope.launch {
      navRouter.navigate(Destination.Back)
    }
  }

  private fun refresh() {
    loadGenre()
  }

  companion object
}
