/*
 * Backs the radio station details screen by joining the station record, whether that station is
 * the one in the media player, its now-playing info, and its shows, highlights and contests into
 * one uiState. The station arrives through stationEvents from observeStation, and the three
 * component flows are started eagerly so their latest values can be read synchronously. Direct
 * emissions to uiEvents, from now-playing polling or from errors, are merged with the combined
 * flow, so whichever emitted last is what the screen shows. Polling for now-playing runs only
 * while this station is not playing in the player, and UI actions are routed through onAction to
 * navigation, analytics, playback or repository calls.
 */
package com.prilano.seekr.module.radio.details

import account.menu.AccountMenuRepository
import app.ui.action.BackAction
import app.ui.action.BackAction2
import app.ui.action.ContestDetailAction
import app.ui.action.ContestOpenedAction
import app.ui.action.CtaAction
import app.ui.action.DismissAction
import app.ui.action.IndexAction
import app.ui.action.LoadingAction
import app.ui.action.RefreshAction
import app.ui.action.RefreshAction2
import app.ui.action.SearchQueryAction
import app.ui.action.StationDetailAction
import app.ui.action.UiAction
import app.ui.action.UiActionPlayHighlights
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilano.seekr.analytics.SeekrAnalyticsManager
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.analytics.factory.ContestLiveStreamEventFactory
import com.prilano.seekr.analytics.factory.ContestWebEventFactory
import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.Contest
import com.prilano.seekr.model.NowPlaying
import com.prilano.seekr.model.Station
import com.prilano.seekr.model.StationCta
import app.contests.ContestsUseCase
import cta.CtaHandler
import app.highlights.DrariFenProvider
import app.highlights.HighlightsManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import mediaplayer.MediaPlayerService
import app.navigation.HomeIntent
import app.navigation.NavRouter
import app.nowplaying.NowPlayingRepository
import app.nowplaying.RadioRepository
import app.shows.ShowsFeed
import app.drarifen.DrariFenState as AudioHighlightsState
import timber.log.Timber

/**
 * Property initializers run top to bottom before init, so stationFlow must stay declared above
 * uiState and the init block, because buildUiStateFlow and observeNowPlaying read it.
 */
class RadioStationDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    showsComponents: ShowsFeed,
    contestsComponents: ContestsUseCase,
    highlightsComponents: DrariFenProvider,
    private val radioRepository: RadioRepository,
    private val nowPlayingRepository: NowPlayingRepository,
    private val mediaPlayerService: MediaPlayerService,
    private val navRouter: NavRouter,
    private val ctaHandler: CtaHandler,
    private val analyticsManager: SeekrAnalyticsManager,
    private val contestLiveStreamEventFactory: ContestLiveStreamEventFactory,
    private val contestWebEventFactory: ContestWebEventFactory,
    private val accountRepository: AccountMenuRepository,
    private val highlightsService: HighlightsManager
) : ViewModel() {

    /**
     * Holds the single now-playing refresh loop, so restartPolling can cancel the old loop before
     * it starts a new one.
     */
    private var pollingJob: Job? = null
    /**
     * Holds the station collection, so a repeat call to observeStation replaces the collector
     * instead of adding a second one.
     */
    private var stationJob: Job? = null
    /**
     * checkNotNull throws IllegalStateException when the navigation arguments lack "id" or
     * "call_letters", so the ViewModel cannot be created without them.
     */
    private val stationId = checkNotNull(savedStateHandle.get<Int>("id"))
    private val callLetters = checkNotNull(savedStateHandle.get<String>("call_letters"))

    /**
     * replay = 1 lets refreshNowPlaying read the last loaded station from replayCache and gives
     * late subscribers to stationState that station at once.
     */
    private val stationEvents = MutableSharedFlow<Station>(replay = 1)
    private val stationState: SharedFlow<Station> = stationEvents.asSharedFlow()

    /**
     * Inside this member extension the call takes scope, started and initialValue, so it resolves
     * to the library stateIn. The result starts collecting immediately and reads Empty until the
     * source emits, which makes .value safe to read in refreshNowPlaying.
     */
    fun Flow<AudioHighlightsState>.stateIn(): StateFlow<AudioHighlightsState> = stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = AudioHighlightsState.Empty
    )

    private val showsFlow = showsComponents.observeStationShows(stationId.toString())
        .stateIn()

    private val highlightsFlow = highlightsComponents.getStationHighlights(stationId.toString())
        .stateIn()

    private val contestsFlow = contestsComponents.contestsForStation(stationId.toString())
        .stateIn()

    /**
     * Starts at false, so the collector in observeNowPlaying sees false first and starts polling
     * until the player reports otherwise.
     */
    private val stationFlow = mediaPlayerService.ifStationPlaying(stationId)
        .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = false)

    private val uiEvents = MutableSharedFlow<RadioDetailsState>(replay = 1)
    /**
     * Six flows exceed the typed combine overloads, so values arrives as an array and each index
     * must match the argument order. combine emits only after every source has emitted, so the
     * screen stays Loading until the first successful station load.
     */
    val uiState = merge(uiEvents, combine(stationState, stationFlow, buildUiStateFlow(), showsFlow, highlightsFlow, contestsFlow) { values ->
        RadioDetailsState.StationDetails(
            station = values[0] as Station,
            isStationPlayingInMediaPlayer = values[1] as Boolean,
            nowPlayingContent = values[2] as NowPlaying?,
            showsComponent = values[3] as AudioHighlightsState,
            highlightsComponent = values[4] as AudioHighlightsState,
            contestsComponent = values[5] as AudioHighlightsState
        )
    }).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = RadioDetailsState.Loading
        )

    init {
        observeStation()
        observeNowPlaying()
    }

    /**
     * Fetches a URL from accountRepository.getCompanyContestRulesUrl and navigates to it. This
     * runs for DismissAction.
     */
    private fun openUserProfile() {
        viewModelScope.launch {
            val url =  accountRepository.getCompanyContestRulesUrl()
            navRouter.navigate(HomeIntent.NavigateTo(url))
        }
    }

    private fun navigateTo(url: String) {
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.NavigateTo(url))
        }
    }

    /**
     * The event is sent only when the contest lists at least one radio station.
     */
    private fun sendContestWebEvent(contest: Contest) {
        val station = contest.radioStations.firstOrNull()
        station?.also {
            viewModelScope.launch {
                val event = contestWebEventFactory(contest)
                analyticsManager.sendEvent(event)
            }
        }
    }

    /**
     * The receiver inside apply is the contest's first station. The analytics event runs in its
     * own coroutine, so it may finish before or after the navigation and playback, which are
     * launched afterward in that order.
     */
    private fun sendLiveStreamEvent(contest: Contest) {
        contest.radioStations.firstOrNull()?.apply {
            viewModelScope.launch {
                val event = contestLiveStreamEventFactory(contest)
                analyticsManager.sendEvent(event)
            }

            navigate(HomeIntent.Loading)

            // Play station after nav
            playStation(this)
        }
    }

    private fun refreshHighlights() {
        viewModelScope.launch {
            highlightsService.syncHighlights()
        }
    }

    fun navigate(intent: HomeIntent) {
        viewModelScope.launch { navRouter.navigate(intent) }
    }

    /**
     * Each change of stationFlow switches polling: it stops while this station plays, since the
     * player then supplies now-playing, and it restarts otherwise.
     */
    fun observeNowPlaying() {
        viewModelScope.launch {
            stationFlow
                .collect {
                    if (it) pollingJob?.cancel() else restartPolling()
                }
        }
    }

    /**
     * Action types not listed here are logged as errors and otherwise ignored.
     */
    fun onAction(uiAction: UiAction) {
        when (uiAction) {
            is DismissAction -> openUserProfile()
            is BackAction -> navigate(HomeIntent.Up)
            is LoadingAction -> navigate(HomeIntent.Loading)
            is BackAction2 -> navigate(HomeIntent.Back)
            is RefreshAction2 -> navigate(HomeIntent.Refresh)
            is SearchQueryAction -> navigateTo(uiAction.query)
            is CtaAction -> openCta(uiAction.cta)
            is ContestDetailAction -> sendContestWebEvent(uiAction.contest)
            is ContestOpenedAction -> sendLiveStreamEvent(uiAction.contest)
            is StationDetailAction -> playStation(uiAction.station)
            is UiActionPlayHighlights -> playHighlights(uiAction.index, uiAction.highlights)
            is RefreshAction -> refreshAll()
            is IndexAction -> toggleFavorite(uiAction.index)
            else -> Timber.tag("OnAction").e("${uiAction::class.java.simpleName} not supported")
        }
    }

    /**
     * A null cta, or one whose isValid returns false, is dropped without notice.
     */
    fun openCta(cta: StationCta?) {
        if (cta != null && cta.isValid()) {
            ctaHandler.handle(cta)
        }
    }

    /**
     * onAction passes the IndexAction index here as the id given to toggleStationFollow.
     */
    fun toggleFavorite(id: Int) {
        viewModelScope.launch {
            radioRepository.toggleStationFollow(id)
        }
    }

    /**
     * Re-running observeStation cancels the previous station collector and starts a fresh load
     * next to the highlights sync.
     */
    fun refreshAll() {
        refreshHighlights()
        observeStation()
    }

    /**
     * The isActive check and the cancellable delay end the loop once pollingJob is cancelled or
     * viewModelScope closes. Each pass starts a refresh and then waits 5000 ms.
     */
    fun restartPolling() {
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            while (isActive) {
                refreshNowPlaying()
                delay(5000)
            }
        }
    }

    fun playStation(station: Station) {
        viewModelScope.launch {
            mediaPlayerService.playMedia(
                selectedMedia = station,
                audioOrigin = AudioOrigin.STICKY_MEDIA_PLAYER,
                isSingle = true,
                isLive = true
            )
        }
    }

    /**
     * When this station is playing, now-playing comes from the player's current media, or null
     * when that media is not a Station. Otherwise it comes from the repository result, and a
     * failed result gives null. Each call builds a new StateFlow.
     */
    fun buildUiStateFlow(): StateFlow<NowPlaying?> {
        return combine(
            stationFlow,
            nowPlayingRepository.nowPlayingByStation(callLetters),
            mediaPlayerService.getPlayerState().map { (it.currentMedia as? Station)?.nowPlaying }
        ) { isStationPlaying, details, playing ->
            if (!isStationPlaying) details.getOrNull() else playing
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        )
    }

    /**
     * Until a station has loaded, the replay cache is empty and results are skipped. A success
     * emits its now-playing content, and a failure emits the same details with nowPlayingContent
     * set to null, using the current values of the other flows.
     */
    fun refreshNowPlaying() {
        viewModelScope.launch {
            nowPlayingRepository.nowPlayingByStation(callLetters)
                .collect { result ->
                    val station = stationEvents.replayCache.firstOrNull() ?: return@collect
                    if (result.isSuccess) uiEvents.emit(RadioDetailsState.StationDetails(
                            station = station,
                            isStationPlayingInMediaPlayer = stationFlow.value,
                            nowPlayingContent = result.getOrNull(),
                            showsComponent = showsFlow.value,
                            highlightsComponent = highlightsFlow.value,
                            contestsComponent = contestsFlow.value
                        ))


                    if (result.isFailure) uiEvents.emit(RadioDetailsState.StationDetails(
                            station = station,
                            isStationPlayingInMediaPlayer = stationFlow.value,
                            nowPlayingContent = null,
                            showsComponent = showsFlow.value,
                            highlightsComponent = highlightsFlow.value,
                            contestsComponent = contestsFlow.value
                        ))
                }
        }
    }

    /**
     * The error goes into uiEvents, which replays it to new subscribers until a later emission
     * replaces it.
     */
    fun reportError(e: Throwable) {
        viewModelScope.launch {
            uiEvents.emit(RadioDetailsState.Error(e))
        }
    }

    /**
     * For example, index 2 with five highlights queues them in the order 2, 3, 4, 0, 1, and index
     * 0 keeps the original order.
     */
    private fun playHighlights(index: Int, highlights: List<AudioHighlight>) {
        viewModelScope.launch {
            // Queue starts at the selected highlight and wraps around to the beginning
            val list = buildList {
                for (i in index until highlights.size) {
                    add(highlights[i])
                }

                for (i in 0 until index) {
                    add(highlights[i])
                }
            }

            mediaPlayerService.playQueueOf(items = list, audioOrigin = AudioOrigin.AUDIO_HIGHLIGHTS)
        }
    }

    /**
     * Successful results feed stationEvents, which drives the combined state, and failures go to
     * reportError.
     */
    fun observeStation() {
        stationJob?.cancel()
        stationJob = viewModelScope.launch {
            radioRepository.getRadioStation(stationId).collect { result ->
                result.onSuccess {
                    stationEvents.emit(it)
                }

                result.onFailure {
                    // A failure reaches uiState through uiEvents, replacing the shown state with
                    // the error until a station loads again.
                    reportError(it)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clean up the periodic task when the ViewModel is cleared
        pollingJob?.cancel()
    }

    companion object
}
