/*
 * Drives a four-tab radio screen, where each tab has its own replayed state flow. Writing a tab to
 * _tabState starts that tab's load and switches uiState to mirror that tab's flow. Every load
 * first emits TabUpdated, then emits either loaded data or an error state, picking error or
 * offline by checking connectivity at the time of failure. UI events come in through onUiAction,
 * which sends them to follow toggles, NavRouter navigation, analytics page-load events or the
 * dialog flag. The starting tab and dialog visibility are read from SavedStateHandle.
 */
package com.prilano.seekr.module.radio

import app.ui.action.*
import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilano.seekr.analytics.data.AppTabs
import com.prilano.seekr.analytics.data.BottomNavTabs
import com.prilano.seekr.analytics.factory.common.PageLoadEventUseCase
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.model.Genre
import com.prilano.seekr.model.RadioShow
import com.prilano.seekr.model.Station
import com.prilano.seekr.module.radio.model.RadioTab as TabItem
import com.prilano.seekr.module.radio.CtaOptionLabels.defaultTab
import filter.FilterOption
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import mediaplayer.MediaPlayerService
import app.navigation.HomeIntent
import app.navigation.NavRouter
import app.nowplaying.RadioRepository
import timber.log.Timber
import app.util.NetworkStatus
import app.util.sample

/**
 * Because uiState is shared with SharingStarted.Eagerly, the first tab's load starts while the
 * ViewModel is being built, even before the UI collects anything.
 */
class RadioViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: RadioRepository,
    private val mediaPlayerService: MediaPlayerService,
    private val navRouter: NavRouter,
    private val application: Application,
    private val pageLoadEventUseCase: PageLoadEventUseCase
) : ViewModel() {
    /**
     * If the handle has no tab name, defaultTab() supplies it.
     */
    private val tabName = savedStateHandle.get<String>(KEY_SELECTED_TAB) ?: defaultTab().name
    private val shouldShowDialog = savedStateHandle.get<Boolean>(KEY_SHOULD_SHOW_DIALOG) ?: false
    /**
     * valueOf throws IllegalArgumentException when the saved string matches no TabItem entry name.
     */
    private val selectedTab = TabItem.valueOf(tabName)

    /**
     * Holds the one selected tab. uiState reads it, and so does sendPageLoadEvent for the
     * analytics tab.
     */
    private val _tabState = MutableStateFlow(selectedTab)

    /**
     * With replay = 1, when transformLatest switches back to a tab, the new collection gets that
     * tab's latest state at once instead of waiting for the next emit.
     */
    private val _myRadioState = MutableSharedFlow<RadioUiState>(replay = 1)
    private val _genreState = MutableSharedFlow<RadioUiState>(replay = 1)
    private val _dalvaLixState = MutableSharedFlow<RadioUiState>(replay = 1)
    private val _allStationsState = MutableSharedFlow<RadioUiState>(replay = 1)
    /**
     * Starts from the saved-state flag, which is false when absent.
     */
    private val _showDialog = MutableStateFlow(shouldShowDialog)

    /**
     * Emits whether the dialog should be shown.
     * `true` = show dialog, `false` = dismiss dialog.
     */
    val showDialogFlow: StateFlow<Boolean> = _showDialog.asStateFlow()

    /**
     * logic:
     * 1. trigger calling the api when tab change
     * 2. translate the selected tab to uiState
     */
    val uiState: StateFlow<RadioUiState> =
        _tabState
            .onEach { selectedTab ->
                when (selectedTab) {
                    // Runs once per distinct tab value, because a MutableStateFlow does not
                    // re-emit an equal value. Load coroutines are not cancelled when the tab
                    // changes; they keep emitting into their own flow, and uiState just stops
                    // reading that flow.
                    TabItem.MY_RADIO -> loadMyRadio()
                    TabItem.GENRES -> loadGenres()
                    TabItem.ALL_STATIONS -> loadAllStations()
                    TabItem.RADIO_SHOWS -> loadDalvaLix()
                }
            }.transformLatest { selected ->
                emitAll(
                    when (selected) {
                        // transformLatest cancels the previous emitAll when a new tab arrives, so
                        // only the selected tab's flow reaches uiState.
                        TabItem.MY_RADIO -> _myRadioState
                        TabItem.GENRES -> _genreState
                        TabItem.RADIO_SHOWS -> _dalvaLixState
                        TabItem.ALL_STATIONS -> _allStationsState
                    }
                )
            }
            .distinctUntilChanged()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = RadioUiState.TabUpdated(selectedTab),
            )

    init {
        // init is declared after _tabState and uiState, so by this point the tab restored from
        // saved state is set and can be reported.
        sendPageLoadEvent()
    }

    /**
     * Returns the launched Job, which onUiAction discards. Where the My Radio and radio show lists
     * show the change depends on the repository's followed-id flows.
     */
    fun toggleGenreFollow(id: Int) = viewModelScope.launch {
        repository.toggleGenreFollow(id)
    }

    fun toggleStationFollow(id: Int) = viewModelScope.launch {
        repository.toggleStationFollow(id)
    }

    fun toggleShowFollow(id: Int) = viewModelScope.launch {
        repository.toggleShowFollow(id)
    }

    /**
     * The analytics event is sent before navigation starts. The name goes out as radioStationName
     * and the url as callLetters.
     */
    fun navigateToStationDetails(id: Int, url: String, name: String) {
        sendPageLoadEvent(
            tabPage = name,
            stationUrl = url,
            currentPage = "radio station details"
        )
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.StationDetails(id, url))
        }
    }

    private fun navigateToGenreResults(genre: String) {
        viewModelScope.launch {
            navRouter.navigate(
                HomeIntent.GenreResults(genre)
            )
        }
    }

    private fun navigateToSearchResults(genre: String) {
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.SearchResults(genre))
        }
    }

    fun isNetworkAvailable(context: Context): Boolean {
        return NetworkStatus().isInternetAvailable(context)
    }

    fun openSearch() {
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.OpenSearch)
        }
    }

    private fun setShowDialog(value: Boolean) {
        _showDialog.value = value
    }

    /**
     * FilterOption values that are not a TabItem are ignored. The page-load event fires before the
     * tab is updated, so it reports the tab being left, not the one being opened.
     */
    private fun selectTab(option: FilterOption) {
        if (option !is TabItem) return
        sendPageLoadEvent()
        _tabState.value = option
    }

    private fun sendPageLoadEvent(
        tabPage: String? = null,
        stationUrl: String? = null,
        currentPage: String? = null
    ) {
        // Matches by identical enum name. If AppTabs has no entry with that name, appTab is null
        // and is passed on as null.
        val appTab = AppTabs.entries.find { it.name == _tabState.value.name }
        pageLoadEventUseCase.sendPageLoadEvent(
            scope = viewModelScope,
            appTab = appTab,
            bottomNavTabs = BottomNavTabs.RADIO,
            radioStationName = tabPage,
            callLetters = stationUrl,
            subSection2 = currentPage
        )
    }

    fun openRadioShow(id: Int, radioShowName: String) {
        sendPageLoadEvent(currentPage = radioShowName)
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.OpenRadioShow(id))
        }
    }

    /**
     * Takes only the first sampled result of the stations flow. It then combines that result with
     * the current station and keeps re-emitting as followed ids change.
     */
    fun loadMyRadio() {
        viewModelScope.launch {
            _myRadioState.emit(RadioUiState.TabUpdated(TabItem.MY_RADIO))

            repository.getRadioStations()
                .sample()
                .first().onSuccess { stations ->
                    val radio = repository.getStation()
                    // For example, stations 1 (followed), 2 (followed) and 3, with current station
                    // 2: following = [1] and combined = [2, 1]. The current station comes first
                    // even if it is not followed.
                    val following = stations.filter { it.id != radio.id && it.isFollowing }

                    // the current station first, then the other followed stations
                    val combined = listOf(radio) + following

                    // collect does not return while this flow stays open, so this coroutine lives
                    // on, and each change in followed ids re-emits the same station list with
                    // isFollowing recalculated.
                    repository.followedStationIds().collect { followedIds ->
                        emitMyRadio(
                            combined.map { station ->
                                station.copy(isFollowing = station.id in followedIds)
                            }
                        )
                    }

                }.onFailure { error ->

                    if (NetworkStatus().isInternetAvailable(application.applicationContext))
                        // Connectivity is checked only after the failure: a connected device gets
                        // TabLoadError, otherwise TabOffline.
                        _myRadioState.emit(RadioUiState.TabLoadError(TabItem.MY_RADIO, error))
                    else
                        _myRadioState.emit(
                            RadioUiState.TabOffline(
                                TabItem.MY_RADIO,
                                error
                            )
                        )
                }
        }
    }

    private fun loadGenres() {
        viewModelScope.launch {
            _genreState.emit(RadioUiState.TabUpdated(TabItem.GENRES))

            // Unlike My Radio, every result is collected, so later repository emissions replace
            // the genre list. A failure after a success replaces the list with an error state.
            repository.getMusicRadioGenres().sample().collect { result ->
                result.onSuccess { genres ->
                    emitGenres(genres)
                }.onFailure {
                    if (NetworkStatus().isInternetAvailable(application.applicationContext))
                        _genreState.emit(RadioUiState.TabLoadError(TabItem.GENRES, it))
                    else
                        _genreState.emit(RadioUiState.TabOffline(TabItem.GENRES, it))
                }
            }
        }
    }

    fun loadAllStations() {
        viewModelScope.launch {
            _allStationsState.emit(RadioUiState.TabUpdated(TabItem.ALL_STATIONS))

            // Stations are emitted as returned, without the followed-id overlay used by My Radio.
            repository.getRadioStations().sample().collect { result ->
                result.onSuccess { stations ->

                    emitAllStations(stations)
                }.onFailure {

                    if (NetworkStatus().isInternetAvailable(application.applicationContext))
                        _allStationsState.emit(RadioUiState.TabLoadError(TabItem.ALL_STATIONS, it))
                    else
                        _allStationsState.emit(RadioUiState.TabOffline(TabItem.ALL_STATIONS, it))
                }
            }
        }
    }

    fun loadDalvaLix() {
        viewModelScope.launch {
            _dalvaLixState.emit(RadioUiState.TabUpdated(TabItem.RADIO_SHOWS))

            // The server is asked for shows ordered by term_name.
            repository.getDalvaLix(
                orderBy = DefaultApi.OrderbyGetDalvaLix.term_name
            )
                .sample()
                .first().onSuccess { shows ->
                    // sort followed shows
                    val sorted = shows.sortedByDescending { it.isFollowing }

                        repository.followedShowIds().collect { followedShowIds ->
                            emitDalvaLix(sorted.map { show ->
                                show.copy(isFollowing = show.id in followedShowIds)
                            })
                        }
                }.onFailure { error ->
                    if (NetworkStatus().isInternetAvailable(application.applicationContext))
                        _dalvaLixState.emit(RadioUiState.TabLoadError(TabItem.RADIO_SHOWS, error))
                    else
                        _dalvaLixState.emit(RadioUiState.TabOffline(TabItem.RADIO_SHOWS, error))
                }
        }
    }

    /**
     * Each tab's loaded state is emitted only through these four helpers.
     */
    suspend fun emitAllStations(radioStations: List<Station>) =
        _allStationsState.emit(RadioUiState.AllStationsLoaded(radioStations))

    suspend fun emitMyRadio(radioStations: List<Station>) =
        _myRadioState.emit(RadioUiState.MyRadioLoaded(radioStations))

    suspend fun emitGenres(genreList: List<Genre>) =
        _genreState.emit(RadioUiState.GenresLoaded(genreList))

    suspend fun emitDalvaLix(dalvaLix: List<RadioShow>) =
        _dalvaLixState.emit(RadioUiState.DalvaLixLoaded(dalvaLix))

    /**
     * Any action not listed is only logged with its class name, so new action types need a branch
     * here.
     */
    fun onUiAction(uiAction: UiAction) {
        when (uiAction) {
            is FilterChipClickedAction -> selectTab(uiAction.value)
            is IndexAction -> toggleStationFollow(uiAction.value)
            is FollowAction -> toggleGenreFollow(uiAction.value)
            is FollowRadioShowAction -> toggleShowFollow(uiAction.value)
            is SelectTabAction -> onAction(uiAction.value)
            is GenreIdAction -> navigateToGenreResults(uiAction.value)
            is MusicRadioGenreAction -> navigateToSearchResults(uiAction.value)
            is ToggleFollowDialogAction -> setShowDialog(uiAction.value)
            is ToggleAction -> showStations()
            is NameAction -> sendPageLoadEvent(currentPage = uiAction.value)
            is StationDetailsAction -> navigateToStationDetails(
                uiAction.id,
                uiAction.url,
                uiAction.name
            )

            else -> Timber.tag("OnAction").e("${uiAction::class.java.simpleName} not supported")
        }
    }

    /**
     * Reloads the given tab without touching _tabState. If that tab is not the selected one, its
     * flow updates but uiState keeps showing the selected tab.
     */
    fun onAction(tab: TabItem) {
        when (tab) {
            TabItem.MY_RADIO -> loadMyRadio()
            TabItem.GENRES -> loadGenres()
            TabItem.RADIO_SHOWS -> loadDalvaLix()
            TabItem.ALL_STATIONS -> loadAllStations()
        }
    }

    /**
     * If All Stations is already selected, _tabState does not re-emit, so nothing reloads; the
     * dialog flag is set either way.
     */
    fun showStations() {
        // switch to 'All Stations' and show the dialog
        selectTab(TabItem.ALL_STATIONS)
        _showDialog.value = true
    }

    companion object {
        /**
         * The same keys are read in the property initializers to restore the tab and the dialog
         * flag.
         */
        const val KEY_SELECTED_TAB = "tab"
        const val KEY_SHOULD_SHOW_DIALOG = "should_show_dialog"
    }
}
