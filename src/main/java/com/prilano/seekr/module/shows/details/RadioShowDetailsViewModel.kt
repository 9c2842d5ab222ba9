/*
 * Loads one radio show by the id in saved state and publishes loading, success or error states as
 * a StateFlow. loadShow combines the repository's show flow, paired with whether the show's
 * featured highlight is playing, with the highlights component, throttles the result and emits a
 * RadioShowDetailsState or an ErrorState. Only one load job is kept; starting a new load cancels
 * the previous one. dispatch maps UI actions to navigation, follow toggles and playback, each
 * launched in viewModelScope.
 */
package com.prilano.seekr.module.shows.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nowplaying.RadioRepository
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.RadioShow
import com.prilano.seekr.model.Station as RadioStation
import mediaplayer.MediaPlayerService
import app.shows.details.RadioShowDetailsState
import app.util.sample as throttled
import app.highlights.DrariFenProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.navigation.HomeIntent
import app.navigation.NavRouter
import app.drarifen.DrariFenState
import section.SectionState
import app.ui.action.BackAction
import app.ui.action.BackAction2
import app.ui.action.FollowAction2
import app.ui.action.IndexAction
import app.ui.action.DrateNiaAction
import app.ui.action.LoadingAction
import app.ui.action.RefreshAction
import app.ui.action.RowFocusEvent
import app.ui.action.UiAction
import app.ui.action.UiActionPlayHighlights
import timber.log.Timber

class RadioShowDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val radioRepository: RadioRepository,
    private val highlightsComponents: DrariFenProvider,
    private val navRouter: NavRouter,
    private val mediaPlayerService: MediaPlayerService
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException during construction if the navigation argument is
     * absent, so the id is never null afterwards.
     */
    private val radioShowId: String = checkNotNull(savedStateHandle["radioShowId"])
    /**
     * A replay of 1 keeps the latest state, so when stateIn restarts collection after subscribers
     * return, it receives the last emitted state at once.
     */
    private val events = MutableSharedFlow<SectionState>(1)
    /**
     * WhileSubscribed() with no timeout stops collecting as soon as the last subscriber leaves;
     * new subscribers see LoadingState until events supplies a value.
     */
    val state: StateFlow<SectionState> = events
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SectionState.LoadingState)
    /**
     * Holds the job of the current load so a later load or retry can cancel it.
     */
    private var uiState: Job? = null

    init {
        loadShow(radioShowId)
    }

    fun loadShow(radioShowId: String) {
        // Without this cancel, a retry would leave the old collector running and both could emit
        // interleaved states into events.
        uiState?.cancel()
        uiState = viewModelScope.launch {
            // Emitted first so a retry after an error shows loading again instead of the stale
            // error.
            events.emit(SectionState.LoadingState)

            // combine emits nothing until both flows have produced a value, then emits again
            // whenever either one changes.
            combine(
                fetchShow(radioShowId),
                highlightsComponents.getShowHighlights("Audio Highlights", radioShowId)
            ) { (show, isFeaturedPlaying), highlightsComponent ->
                Triple(show, highlightsComponent, isFeaturedPlaying)
            }.throttled()
                .collect { (show, highlightsComponent, isFeaturedPlaying) ->
                    show.fold(
                        onSuccess = {
                            emitShowSelection(it, highlightsComponent, isFeaturedPlaying)
                        },
                        onFailure = {
                            emitError(it)
                        }
                    )
                }
        }
    }

    /**
     * transformLatest cancels the previous playing-status flow whenever the repository emits a new
     * result, so the status always belongs to the current featured highlight.
     */
    private fun fetchShow(radioShowId: String) =
        radioRepository.getRadioShow(radioShowId)
            .transformLatest { result ->
                val highlightFlow = highlightFlow(result.getOrNull()?.featuredAudioHighlight?.id)
                // For example, a successful result with featured highlight id 7 is re-emitted as
                // (result, true) or (result, false) each time playback of 7 changes; a failed
                // result is paired with false.
                emitAll(highlightFlow.map { isFeaturedHighlightPlaying -> (result to isFeaturedHighlightPlaying) })
            }

    private suspend fun emitError(error: Throwable) {
        events.emit(SectionState.ErrorState(error))
    }

    private suspend fun emitShowSelection(
        radioShow: RadioShow,
        highlightsComponent: DrariFenState,
        isFeaturedHighlightPlaying: Boolean
    ) {
        events.emit(RadioShowDetailsState(radioShow, highlightsComponent, isFeaturedHighlightPlaying))
    }

    /**
     * A null id, from a show without a featured highlight or a failed result, yields a single
     * false.
     */
    private fun highlightFlow(highlightId: Int?) =
        highlightId?.let { mediaPlayerService.ifHighlightPlaying(it) } ?: flowOf(false)


    /**
     * Actions without a branch are only logged as errors; nothing else happens.
     */
    fun dispatch(action: UiAction) {
        when (action) {
            is BackAction2 -> navigateToDalvaLix()
            is RefreshAction -> retry()
            is LoadingAction -> navigateToHome()
            is BackAction -> navigateToShows()
            is IndexAction -> toggleStationFollow(action.index)
            is UiActionPlayHighlights -> playHighlightQueue(
                action.index,
                action.highlights
            )
            is DrateNiaAction -> playAudioQueue(action.shuffle, action.index, action.stations)
            is RowFocusEvent -> navigateToHighlight(action.index)
            is FollowAction2 -> toggleShowFollow(action.index)
            else -> {
                Timber.tag("OnAction")
                    .e(action.javaClass.simpleName + " not supported")
            }
        }
    }

    private fun navigateToShows() {
        viewModelScope.launch { navRouter.navigate(HomeIntent.Shows) }
    }

    private fun toggleShowFollow(index: Int) {
        viewModelScope.launch {
            radioRepository.toggleShowFollow(index)
        }
    }

    /**
     * Reloads with the id from saved state, so the loading state is emitted again before new
     * results.
     */
    private fun retry() {
        loadShow(radioShowId)
    }

    private fun navigateToDalvaLix() {
        viewModelScope.launch { navRouter.navigate(HomeIntent.DalvaLix) }
    }

    private fun navigateToHome() {
        viewModelScope.launch { navRouter.navigate(HomeIntent.Home) }
    }

    private fun navigateToHighlight(index: Int) {
        viewModelScope.launch { navRouter.navigate(HomeIntent.Highlight(index)) }
    }

    private fun toggleStationFollow(index: Int) {
        viewModelScope.launch {
            radioRepository.toggleStationFollow(index)
        }
    }

    private fun playAudioQueue(
        shuffle: Boolean,
        index: Int,
        stations: List<RadioStation>
    ) {
        viewModelScope.launch {
            // shuffle and index are passed through unchanged, and the queue is tagged with the
            // radio-station origin.
            mediaPlayerService.playStations(shuffle, index, stations, AudioOrigin.RADIO_STATION)
        }
    }

    private fun playHighlightQueue(index: Int, highlights: List<AudioHighlight>) {
        viewModelScope.launch {
            // Rotate the list so playback starts at the selected highlight.
            val reordered = buildList {
                // With highlights [A, B, C, D] and index 2, this loop adds C, D and the next adds
                // A, B, giving [C, D, A, B]; index 0 keeps the original order.
                for (i in index until highlights.size) {
                    add(highlights[i])
                }
                for (it in 0 until index) {
                    add(highlights[it])
                }
            }
            // The queue is tagged with the audio-highlights origin, unlike the station queue
            // above.
            mediaPlayerService.playQueueOf(
                items = reordered,
                audioOrigin = AudioOrigin.AUDIO_HIGHLIGHTS
            )
        }
    }
}
