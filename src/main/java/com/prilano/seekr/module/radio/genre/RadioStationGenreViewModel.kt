/*
 * Backs a radio genre screen with two state streams and a set of UI actions. The genre section
 * comes from GenreRepository, is mapped to loading, success or error, and is shared while it has
 * subscribers. Station results go through a replaying event flow that only loadStations feeds, so
 * it stays in the loading state until that method runs. onAction routes UI actions to the player
 * service, the navigator or the radio repository, each in its own coroutine.
 */
package com.prilano.seekr.module.radio.genre

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.AudioCategory
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.model.Station
import app.util.sample as withDelay
import app.genre.repository.GenreRepository
import app.podcasts.genre.PodcastGenreUiStateContent as SuccessState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mediaplayer.MediaPlayerService
import app.navigation.HomeIntent
import app.navigation.NavRouter
import app.nowplaying.NowPlayingRepository
import app.nowplaying.RadioRepository
import section.SectionState
import timber.log.Timber
import app.ui.action.BackAction
import app.ui.action.FollowAction
import app.ui.action.LiveStationsAction
import app.ui.action.PlayStationAction
import app.ui.action.RefreshAction
import app.ui.action.UiAction
import ui.radio.genre.GenreStationsState as LiveStationsState

class RadioStationGenreViewModel(
    savedStateHandle: SavedStateHandle,
    genreRepository: GenreRepository,
    private val repository: RadioRepository,
    private val nowPlayingRepository: NowPlayingRepository,
    private val mediaPlayerService: MediaPlayerService,
    private val navRouter: NavRouter,
) : ViewModel() {

    /**
     * A missing key makes checkNotNull throw during construction; the same id is also passed as
     * the genre slug when stations are fetched.
     */
    private val genreId: String = checkNotNull(savedStateHandle.get<String>("RADIO_STATION_GENRE_ID_KEY"))

    // The genre flow is obtained once here and collected inside the state flow below.
    val genreState: StateFlow<SectionState> = genreRepository
        .observeGenre(genreId)
        .let { genreFlow ->
            flow<SectionState> {
                // Loading goes out before the repository's first value; a failed result makes
                // getOrThrow throw, the catch below turns that into ErrorState, and no further
                // genre updates follow.
                emit(SectionState.LoadingState)
                genreFlow.collect { emit(SuccessState(it.getOrThrow())) }
            }
        }
        .catch { emit(SectionState.ErrorState(it)) }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SectionState.LoadingState)

    /**
     * replay = 1 lets a subscriber that arrives after an emission still receive the latest
     * loading, error or station state.
     */
    private val eventFlow = MutableSharedFlow<Any>(replay = 1)

    val stationsState: StateFlow<Any> = eventFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(),
        SectionState.LoadingState)

    /**
     * Holds the current load so that a new call to loadStations cancels it, and an older result
     * cannot overwrite a newer one.
     */
    private var fetchJob: Job? = null

    fun observeStation(station: Station) = mediaPlayerService.playbackState(station)

    private suspend fun emitError(error: Throwable) = eventFlow.emit(SectionState.ErrorState(error))

    private suspend fun emitStations(nowPlayingStationList: List<Station>) =
        eventFlow.emit(LiveStationsState(nowPlayingStationList))

    private suspend fun mergeNowPlaying(allStations: List<Station>) {
        // first() reads one now-playing snapshot; if that read fails, the station list is emitted
        // without merging.
        nowPlayingRepository.nowPlaying().first()
            .onSuccess { playingList ->
                emitStations(if (playingList.isEmpty()) {
                    allStations
                } else {
                    // When now-playing data exists, each station gets its matching call-letters entry;
                    // a station without one is kept unchanged.
                    allStations.map { station ->
                        val playing = playingList.firstOrNull {
                            // Matching is by call letters, and if two entries share letters the
                            // first one wins; for example, a station whose letters match an entry
                            // is copied with that entry as nowPlaying.
                            it.callLetters == station.callLetters
                        }
                        playing?.let { station.copy(nowPlaying = it) } ?: station
                    }
                })
            }.onFailure {
                emitStations(allStations)
            }
    }

    fun loadStations() {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            // Loading is emitted again on each reload, so a refresh replaces the old list or error
            // before the fetch finishes.
            eventFlow.emit(SectionState.LoadingState)
            // Only the first result from the station flow is used, and each success then waits for
            // the now-playing merge before it emits.
            repository.getRadioStations(genreSlugText = genreId).withDelay().first()
                .onSuccess { allStations ->
                    mergeNowPlaying(allStations)
                }.onFailure { error ->
                    emitError(error)
                }
        }
    }

    private fun navigateBack() {
        viewModelScope.launch {
            navRouter.fire(HomeIntent.GoHome)
        }
    }

    private fun toggleGenreFollow(index: Int) {
        viewModelScope.launch {
            // The index goes straight to the repository and is not checked here.
            repository.toggleGenreFollow(index)
        }
    }

    private fun onRefreshRequested() {
        viewModelScope.launch {
            // loadStations starts and tracks its own job, so this outer coroutine does no more
            // than call it.
            loadStations()
        }
    }

    private fun playStation(station: Station) {
        viewModelScope.launch {
            mediaPlayerService.trackAudioLaunch(
                station,
                AudioCategory.LIVE,
                audioOrigin = AudioOrigin.GENRE_PLAYLIST,
            )
        }
    }

    private fun playQueue(shuffle: Boolean, index: Int, list: List<Station>) {
        viewModelScope.launch {
            mediaPlayerService.playStations(shuffle, index, list, AudioOrigin.GENRE_PLAYLIST)
        }
    }

    fun onAction(uiAction: UiAction) {
        when (uiAction) {
            is RefreshAction -> onRefreshRequested()
            is FollowAction -> toggleGenreFollow(uiAction.selectedStationIndex)
            is BackAction -> navigateBack()
            is PlayStationAction -> playStation(uiAction.station)
            is LiveStationsAction -> playQueue(uiAction.shuffle, uiAction.index, uiAction.list)
            else -> Timber.tag("OnAction").e("${uiAction::class.java.simpleName} not supported")
        }
    }

    companion object
}
