package com.prilano.seekr.module.mediaplayer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nowplaying.NowPlayingRepository
import app.nowplaying.RadioRepository
import app.ui.action.BackAction
import app.ui.action.LiveStationsAction
import app.ui.action.PlayStationAction
import app.ui.action.RefreshAction
import app.ui.action.UiAction
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.model.PlaybackState
import com.prilano.seekr.model.Station
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mediaplayer.MediaPlayerGenreFilter
import mediaplayer.MediaPlayerGenreFilterContent
import mediaplayer.MediaPlayerGenreFilterState
import mediaplayer.MediaPlayerService
import section.SectionState
import timber.log.Timber
import ui.radio.genre.GenreStationsState

/**
 * The full player's station list: genre chips (and the followed stations) above the stations
 * playing now in the selected one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LivePlayerNowPlayingViewModel(
    private val radioRepository: RadioRepository,
    nowPlayingRepository: NowPlayingRepository,
    private val mediaPlayerService: MediaPlayerService,
) : ViewModel() {

    /**
     * null means no chip is selected, and then no genre slug is passed to the repository.
     */
    private val selectedFilter = MutableStateFlow<MediaPlayerGenreFilter?>(null)
    /**
     * Only a change of this value matters. A MutableStateFlow drops an equal value, so each
     * refresh counts up to restart the load with the same filter.
     */
    private val reload = MutableStateFlow(0)

    /**
     * The Following chip always comes first, ahead of the genres in the repository's order. A
     * genre failure replaces the whole chip row with an error. WhileSubscribed(5_000) keeps the
     * work alive through a gap of up to five seconds without subscribers.
     */
    val uiState: StateFlow<SectionState> = combine(radioRepository.getMusicRadioGenres(), selectedFilter) { genres, selected ->
        genres.fold(
            { list ->
                val filters = listOf(FOLLOWING) + list.map { MediaPlayerGenreFilter(it.slug, it.name) }
                MediaPlayerGenreFilterContent(MediaPlayerGenreFilterState(filters, selected))
            },
            { SectionState.ErrorState(it) },
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), SectionState.LoadingState)

    /**
     * flatMapLatest cancels the load for the previous filter or refresh, so an older answer never
     * replaces a newer one. Following loads stations with no genre and keeps only the followed
     * ones. Every load shows LoadingState first.
     */
    val stations: StateFlow<SectionState> = combine(selectedFilter, reload) { filter, _ -> filter }
        .flatMapLatest { filter ->
            radioRepository.getNowPlayingStations(genreSlugText = filter?.id?.takeIf { filter != FOLLOWING })
                .map<Result<List<Station>>, SectionState> { result ->
                    result.fold(
                        { list -> GenreStationsState(if (filter == FOLLOWING) list.filter { it.isFollowing } else list) },
                        { SectionState.ErrorState(it) },
                    )
                }
                .onStart { emit(SectionState.LoadingState) }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), SectionState.LoadingState)

    fun getStationStream(station: Station): Flow<PlaybackState> = mediaPlayerService.playbackState(station)

    fun onGenreSelected(filter: MediaPlayerGenreFilter) {
        selectedFilter.value = filter
    }

    /**
     * RefreshAction reloads the current filter and BackAction clears it. Any other action is only
     * logged.
     */
    fun onAction(uiAction: UiAction) {
        when (uiAction) {
            is RefreshAction -> reload.value++
            is BackAction -> selectedFilter.value = null
            is PlayStationAction -> viewModelScope.launch {
                // Playback is started in viewModelScope, so it is cancelled if the view model is
                // cleared before it returns.
                mediaPlayerService.playMediaOf(uiAction.station, AudioOrigin.FULL_MEDIA_PLAYER)
            }
            is LiveStationsAction -> viewModelScope.launch {
                mediaPlayerService.playStations(false, uiAction.index, uiAction.stations, AudioOrigin.FULL_MEDIA_PLAYER)
            }
            else -> Timber.tag("OnAction").e("${uiAction::class.java.simpleName} not supported")
        }
    }

    private companion object {
        /**
         * This chip is matched with == against the selected filter. Its id is never passed to the
         * repository as a genre slug.
         */
        val FOLLOWING = MediaPlayerGenreFilter("following", "Following")
    }
}
