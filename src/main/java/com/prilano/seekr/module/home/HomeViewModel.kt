/*
 * Drives the home screen: the selected tab lives in a state flow, and homeState switches to that
 * tab's section flow and pairs each section state with the tab for the UI. Each of the six tab
 * sections comes from HomePageFlows and is turned into a SectionState flow that starts with
 * loading and falls back to an empty section on error. Views report user input through onAction,
 * which routes each UiAction type to one use case. Those use cases post a HomeIntent to NavRouter,
 * start audio through MediaPlayerService, call the repositories, write the banner flag to
 * UserDataStore or send analytics. Most of that work runs in coroutines in viewModelScope, so
 * pending work is cancelled when the ViewModel is cleared.
 */
package com.prilano.seekr.module.home

import account.menu.AccountMenuRepository
import app.ui.action.BackAction2
import app.ui.action.ContestDetailAction
import app.ui.action.ContestOpenedAction
import app.ui.action.DismissAction
import app.ui.action.enabled
import app.ui.action.EpisodeAction
import app.ui.action.FavoriteStationAction
import app.ui.action.FilterChipClickedAction
import app.ui.action.FilterSelectedAction
import app.ui.action.FollowAction
import app.ui.action.GenreIdAction
import app.ui.action.IndexAction
import app.ui.action.LiveStationsAction
import app.ui.action.LoadingAction
import app.ui.action.MusicRadioGenreAction
import app.ui.action.NameAction
import app.ui.action.OpenPlaylistAction
import app.ui.action.PodcastsNavigationEvent
import app.ui.action.PositionAction
import app.ui.action.RefreshAction2
import app.ui.action.RowFocusEvent
import app.ui.action.SearchQueryAction
import app.ui.action.SportsGenreAction
import app.ui.action.StationDetailAction
import app.ui.action.StationSelectedAction
import app.ui.action.ToggleAction
import app.ui.action.UiAction
import app.ui.action.UiActionLifecycle
import app.ui.action.UiActionOpenPlayer
import app.ui.action.UiActionPlayHighlights
import app.ui.action.UiActionSetNotifications
import app.ui.action.UiActionStopPlayback
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilano.seekr.analytics.SeekrAnalyticsManager
import com.prilano.seekr.analytics.data.AppTabs
import com.prilano.seekr.analytics.data.BottomNavTabs
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.analytics.factory.ContestLiveStreamEventFactory
import com.prilano.seekr.analytics.factory.ContestWebEventFactory
import com.prilano.seekr.analytics.factory.common.PageLoadEventUseCase
import com.prilano.seekr.model.AudioHighlight as Highlight
import com.prilano.seekr.model.Contest
import com.prilano.seekr.model.PodcastEpisode
import com.prilano.seekr.model.Station
import com.prilano.seekr.module.home.HomeUiState.HomeTab
import app.config.FollowDialogDisplayedKey
import app.config.UserDataStore
import filter.FilterOption
import filter.toSectionState
import app.genre.repository.GenreRepository
import app.highlights.HighlightsManager
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mediaplayer.MediaPlayerService
import app.navigation.HomeIntent
import app.navigation.NavRouter
import app.podcast.PodcastRepository
import app.nowplaying.RadioRepository
import section.SectionState
import app.home.ui.HomePageFlows
import timber.log.Timber
import app.util.NetworkStatus
import app.util.ReloadableFlow
import app.util.materialize as asResult

/**
 * components supplies one Result flow per tab; it is only captured by the ReloadableFlow blocks
 * below and is not kept as a property.
 */
class HomeViewModel(
    components: HomePageFlows,
    private val mediaPlayerService: MediaPlayerService,
    private val radioRepository: RadioRepository,
    private val podcastRepository: PodcastRepository,
    private val genreRepository: GenreRepository,
    private val navRouter: NavRouter,
    private val analyticsManager: SeekrAnalyticsManager,
    private val contestLiveStreamEventFactory: ContestLiveStreamEventFactory,
    private val contestWebEventFactory: ContestWebEventFactory,
    private val accountRepository: AccountMenuRepository,
    private val userDataStore: UserDataStore,
    private val highlightsService: HighlightsManager,
    private val pageLoadEventUseCase: PageLoadEventUseCase
) : ViewModel() {

    /**
     * Selected tab. It is typed as FilterOption, but selectTab only ever writes HomeTab values,
     * and homeState and trackManualPageLoadEvent both cast it to HomeTab. It must stay declared
     * before the init block, because the page load event sent there reads it.
     */
    private val uiState = MutableStateFlow<FilterOption>(HomeUiState.default.filter)

    /**
     * One holder per tab. Each block builds that tab's SectionState flow through asSectionState.
     * refreshTab calls reload on the holder that matches a tab, and homeState reads its flow.
     */
    private val forYouState = ReloadableFlow {
        components.forYouFlow.asSectionState()
    }

    private val musicRadioState = ReloadableFlow {
        components.musicRadioFlow.asSectionState()
    }

    private val contestsState = ReloadableFlow {
        components.discoverFlow.asSectionState()
    }

    private val podcastsState = ReloadableFlow {
        components.podcastsFlow.asSectionState()
    }

    private val newsState = ReloadableFlow {
        components.newsFlow.asSectionState()
    }

    private val sportsState = ReloadableFlow {
        components.sportsFlow.asSectionState()
    }

    /**
     * Switching tabs cancels collection of the previous tab's flow and starts the new one, and
     * each section state is paired with the tab it came from. Eagerly starts collecting as soon as
     * the ViewModel is built, so the first tab's section begins loading before any view
     * subscribes; until a section emits, views see a loading state.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val homeState = uiState
        .flatMapLatest { filter ->
            val f = filter as HomeTab
            when (f) {
                HomeTab.FOR_YOU -> forYouState.flow
                HomeTab.MUSIC_RADIO -> musicRadioState.flow
                HomeTab.CONTESTS -> contestsState.flow
                HomeTab.PODCASTS -> podcastsState.flow
                HomeTab.NEWS -> newsState.flow
                HomeTab.SPORTS -> sportsState.flow
            }.map { sectionState -> HomeUiState(sectionState, f) }
        }.distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, HomeUiState(SectionState.LoadingState))

    /**
     * Sends the page load event for the starting tab once per ViewModel. It runs after uiState and
     * homeState are set up but before bannerDismissedState is initialised, so the event code must
     * not read that field.
     */
    init {
        trackManualPageLoadEvent()
    }

    /**
     * A missing (null) or false stored value maps to false. The initial value true treats the
     * banner as dismissed until the store emits. WhileSubscribed stops reading when no view
     * collects, and value then keeps the last state seen.
     */
    val bannerDismissedState = userDataStore.get(FollowDialogDisplayedKey.instance)
        .map {
            it == true
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = true
        )

    /**
     * Emits loading, then one section per successful result. getOrThrow makes a failed result
     * throw; catch logs it and replaces it with an empty section, and the flow then completes, so
     * later upstream results are not collected. Example: success [a, b] followed by a failure
     * gives loading, the section for [a, b], then the empty section. Lazily starts on the first
     * subscription and keeps running in viewModelScope until the ViewModel is cleared.
     */
    fun <T> Flow<Result<List<T>>>.asSectionState(): StateFlow<SectionState> {
        val resultFlow = this
        return flow {
            emit(SectionState.LoadingState)
            resultFlow.collect { section ->
                emit(toSectionState(section.getOrThrow()))
            }
        }.catch {
            // Logs the exception
            Timber.e(it)
            // Emits the default section items
            emit(toSectionState<T>(emptyList()))
        }.stateIn(scope = viewModelScope, started = SharingStarted.Lazily, initialValue = SectionState.LoadingState)
    }

    /**
     * Builds a new NetworkStatus on every call and asks it about the given context; nothing is
     * cached.
     */
    fun isInternetAvailable(context: Context) =
        NetworkStatus().isInternetAvailable(context)

    /**
     * Like the other navigation helpers below, it only posts a HomeIntent to NavRouter from a
     * coroutine in viewModelScope; the intent is handled outside this class.
     */
    fun refreshHome() {
        viewModelScope.launch {
            navRouter.navigateHomeIntent(HomeIntent.Refresh)
        }
    }

    fun openLink(urn: String) {
        viewModelScope.launch {
            navRouter.navigateHomeIntent(HomeIntent.OpenLink(urn))

        }
    }

    fun openPage(urn: String) {
        viewModelScope.launch {
            navRouter.navigateHomeIntent(HomeIntent.OpenPage(urn))
        }
    }

    /**
     * Each UiAction subtype is routed to one use case. Because when picks the first matching
     * branch, the order matters if one action type extends another. Types with no branch are
     * logged under the OnAction tag with their class name and otherwise ignored.
     */
    fun onAction(uiAction: UiAction) {
        when (uiAction) {
            is IndexAction -> toggleStationFollow(uiAction.index)
            is PositionAction -> togglePodcastFollow(uiAction.position)
            is FollowAction -> followGenre(uiAction.id)
            is FilterChipClickedAction -> selectTab(uiAction.filter)
            is RefreshAction2 -> openContestList()
            is LoadingAction -> stopPlayback()
            is ToggleAction -> setShuffle(uiAction.enabled)
            is StationSelectedAction -> openStationDetails(
                uiAction.name,
                uiAction.id,
                uiAction.station
            )

            is BackAction2 -> dismissBanner()
            is UiActionSetNotifications -> setAutoPlay(uiAction.enabled)
            is RowFocusEvent -> openPodcast(uiAction.id)
            is PodcastsNavigationEvent -> setNotifications(uiAction.enabled)
            is GenreIdAction -> openPage(uiAction.id)
            is MusicRadioGenreAction -> openLink(uiAction.id)
            is SportsGenreAction -> selectCategory(uiAction.id)
            is OpenPlaylistAction -> openPlaylist(uiAction.id)
            is UiActionOpenPlayer -> refreshHome()
            is StationDetailAction -> {
                playLiveStation(uiAction.station)
            }

            is LiveStationsAction -> playStationQueue(
                shuffle = uiAction.enabled,
                currentIndex = uiAction.index,
                stations = uiAction.stations
            )

            is UiActionPlayHighlights -> {
                playHighlights(
                    currentIndex = uiAction.index,
                    highlights = uiAction.highlights
                )
            }

            is EpisodeAction -> {
                playPodcastEpisode(uiAction.episode)
            }

            is FavoriteStationAction -> addStationFavorite(uiAction.id)
            is ContestOpenedAction -> sendContestLiveEvent(uiAction.contest)
            is ContestDetailAction -> sendContestWebEvent(uiAction.contest)
            is SearchQueryAction -> selectGenre(uiAction.query)
            is FilterSelectedAction -> refreshTab(uiAction.filter)
            is DismissAction -> loadUserLocation()
            is UiActionStopPlayback -> setBannerDismissed()
            is UiActionLifecycle -> onLifecycleEvent(uiAction.event)
            is NameAction -> trackManualPageLoadEvent(pageTitle = uiAction.value)
            else -> Timber.tag("OnAction").e(uiAction::class.java.simpleName + " not supported")
        }
    }

    //region USE CASES
    private fun selectTab(filter: FilterOption) {
        // Options that are not tabs are ignored. Selecting the current tab again leaves the
        // StateFlow value unchanged, so homeState does not switch, but the page load event is
        // still sent.
        if (filter !is HomeTab) return
        // The value is switched before the event is sent, so it reports the tab being opened, as
        // refreshTab reports the current tab.
        uiState.value = filter
        trackManualPageLoadEvent()
    }

    fun followGenre(id: Int) {
        viewModelScope.launch {
            genreRepository.fetchFollowState(id)
        }
    }

    private fun selectGenre(query: String) {
        viewModelScope.launch {
            navRouter.navigateHomeIntent(HomeIntent.OpenUrl(query))
        }
    }

    fun selectCategory(category: String) {
        viewModelScope.launch {
            navRouter.navigateHomeIntent(HomeIntent.OpenCategory(category))
        }
    }

    private fun refreshTab(filter: FilterOption) {
        // Non-tab options return before any reload, event or highlight sync. The tab reloaded here
        // can differ from the selected one; the page load event afterwards still reports the
        // selected tab from uiState.
        if (filter !is HomeTab) return
        with(filter) {
            when (this) {
                HomeTab.FOR_YOU -> forYouState.reload()
                HomeTab.MUSIC_RADIO -> musicRadioState.reload()
                HomeTab.CONTESTS -> contestsState.reload()
                HomeTab.PODCASTS -> podcastsState.reload()
                HomeTab.NEWS -> newsState.reload()
                HomeTab.SPORTS -> sportsState.reload()
            }
        }

        trackManualPageLoadEvent()

        // Highlights are synced on every tab refresh, whichever tab was reloaded.
        refreshHighlights()
    }

    /** Page Load Event **/
    private fun trackManualPageLoadEvent(
        linkPosition: String? = null,
        contentType: String? = null,
        pageTitle: String? = null
    ) {
        // Maps the selected tab to the analytics tab with the same enum name. If AppTabs has no
        // entry of that name, tab is null and the event is still sent.
        val tab = AppTabs.entries.firstOrNull { el ->
            el.name == (uiState.value as HomeTab).name
        }
        // The three optional arguments go out under different names: linkPosition as
        // radioStationName, contentType as callLetters and pageTitle as subSection2. For example,
        // playLiveStation sends the station name, its call letters and "live station".
        pageLoadEventUseCase.sendPageLoadEvent(
            viewModelScope,
            tab,
            BottomNavTabs.HOME,
            radioStationName = linkPosition,
            callLetters = contentType,
            subSection2 = pageTitle
        )
    }

    /**
     * The rules URL is fetched first, and the OpenUrl intent is posted only after that call
     * returns, in the same coroutine.
     */
    private fun loadUserLocation() {
        viewModelScope.launch {
            val url = accountRepository.getCompanyContestRulesUrl()
            navRouter.navigateHomeIntent(HomeIntent.OpenUrl(url))
        }
    }

    private fun openPlaylist(id: Int) {
        viewModelScope.launch {
            navRouter.navigateHomeIntent(HomeIntent.OpenStation(id))
        }
    }

    fun setNotifications(enabled: Boolean) {
        viewModelScope.launch {
            navRouter.navigateHomeIntent(HomeIntent.SetNotifications(enabled))
        }
    }

    fun setAutoPlay(enabled: Boolean) {
        viewModelScope.launch {
            navRouter.navigateHomeIntent(HomeIntent.SetAutoPlay(enabled))
        }
    }

    fun setShuffle(enabled: Boolean) {
        viewModelScope.launch {
            navRouter.navigateHomeIntent(HomeIntent.SetShuffle(enabled))
        }
    }

    fun openContestList() {
        viewModelScope.launch {
            navRouter.navigateHomeIntent(HomeIntent.ContestList)
        }
    }

    private fun addStationFavorite(id: Int) {
        // add station favourite
        viewModelScope.launch {
            // Same intent as openPlaylist, with favorite set to true.
            navRouter.navigateHomeIntent(HomeIntent.OpenStation(id, favorite = true))
        }
    }

    private fun sendContestWebEvent(contest: Contest) {
        // A contest with no radio stations sends no event; the station itself is not used here.
        contest.radioStations.firstOrNull() ?: return

        viewModelScope.launch {
            analyticsManager.sendEvent(
                event = contestWebEventFactory(
                    contest = contest
                )
            )
        }
    }

    fun dismissBanner() {
        viewModelScope.launch {
            navRouter.navigateHomeIntent(HomeIntent.DismissBanner)
        }
    }

    /**
     * Writes true under the same key that bannerDismissedState reads, so a collecting view sees
     * the banner as dismissed once the write lands.
     */
    fun setBannerDismissed() {
        viewModelScope.launch {
            userDataStore.set(FollowDialogDisplayedKey.instance, true)
        }
    }

    private fun refreshHighlights() {
        viewModelScope.launch {
            highlightsService.syncHighlights()
        }
    }

    private fun sendContestLiveEvent(contest: Contest) {
        // Contests with no radio stations are skipped entirely; otherwise the first station is the
        // one played.
        val firstStation = contest.radioStations.firstOrNull() ?: return
        viewModelScope.launch {
            analyticsManager.sendEvent(
                event = contestLiveStreamEventFactory(
                    contest = contest
                )
            )

            // Inside one coroutine the steps run in order: the analytics event, then the
            // StopPlayback intent, then the first station is started as a single item with the
            // CONTEST origin.
            navRouter.navigateHomeIntent(HomeIntent.StopPlayback)
            mediaPlayerService.playMedia(
                firstStation,
                audioOrigin = AudioOrigin.CONTEST,
                isSingle = true
            )
        }
    }

    /**
     * currentIndex must be in 0..highlights.size. Both 0 and size keep the original order, and a
     * value outside that range makes the indexing throw inside the coroutine. Example: with five
     * highlights and currentIndex 2, the queue order is 2, 3, 4, 0, 1.
     */
    fun playHighlights(currentIndex: Int, highlights: List<Highlight>) {
        viewModelScope.launch {
            // Starts at the selected highlight and wraps around to the ones before it
            val shuffledHighlights = buildList {
                for (i in currentIndex until highlights.size) add(highlights[i])
                for (i in 0 until currentIndex) add(highlights[i])
            }
            // The rotated list is handed over as the whole queue, so the selected highlight comes
            // first; currentIndex itself is not passed.
            mediaPlayerService.playQueue(
                initialItems = shuffledHighlights,
                audioOrigin = AudioOrigin.AUDIO_HIGHLIGHTS
            )
        }
    }

    fun playStationQueue(shuffle: Boolean, currentIndex: Int, stations: List<Station>) {
        // Call play Live Station Queue from MediaPlayerService
        viewModelScope.launch {
            // shuffle and currentIndex are passed through unchanged; this method does no
            // reordering of its own.
            mediaPlayerService.playStations(shuffle, currentIndex, stations, AudioOrigin.RADIO_STATION)
        }
    }

    /**
     * The page load event is sent synchronously before playback is launched. It uses the station
     * name and call letters as its detail fields.
     */
    fun playLiveStation(station: Station) {
        // station manual pageload event
        trackManualPageLoadEvent(station.name, station.callLetters, "live station")

        // Call play Live Station from MediaPlayerService
        viewModelScope.launch {
            mediaPlayerService.playMedia(
                station,
                audioOrigin = AudioOrigin.RADIO_STATION,
                isSingle = true
            )
        }
    }

    fun stopPlayback() {
        viewModelScope.launch {
            navRouter.navigateHomeIntent(HomeIntent.StopPlayback)
        }
    }

    fun openPodcast(id: Int) {
        viewModelScope.launch {
            navRouter.navigateHomeIntent(HomeIntent.OpenPodcast(id))
        }
    }

    fun togglePodcastFollow(id: Int) {
        viewModelScope.launch {
            podcastRepository.togglePodcastFollow(id)
        }
    }

    fun toggleStationFollow(id: Int) {
        viewModelScope.launch {
            radioRepository.toggleStationFollow(id)
        }
    }

    /** Navigates to station details **/
    fun openStationDetails(name: String?, id: Int, url: Any) {
        // station manual pageload event
        trackManualPageLoadEvent(name, url.toString(), "radio station details")

        viewModelScope.launch {
            // url must be a String. The analytics call above accepts any value through toString,
            // but this cast throws inside the coroutine for anything else, after the event has
            // already been sent.
            navRouter.navigateHomeIntent(HomeIntent.OpenStationDetails(id, url as String))
        }
    }

    /** Plays a podcast episode **/
    fun playPodcastEpisode(episode: PodcastEpisode) {
        // Unlike the live station calls, no isSingle argument is passed here.
        viewModelScope.launch {
            mediaPlayerService.playMedia(
                episode,
                audioOrigin = AudioOrigin.PODCAST_EPISODE
            )
        }
    }

    /**
     * Only ON_STOP is handled. The check reads bannerDismissedState.value, which stays at its
     * initial true when no view has collected that flow, so in that case the flag is not written.
     */
    fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                if (!bannerDismissedState.value) {
                    setBannerDismissed()
                }
            }
            else -> Unit
        }
    }
    //endregion
}
