/*
 * Drives a Discover screen with two tabs, each backed by its own reloadable section flow whose
 * results become a loading, content or error section state. The tab currently shown lives in
 * tabState, which starts from saved state. uiState switches to that tab's section flow and wraps
 * each state with the tab it belongs to. onAction routes each UI action to a tab change, a tab
 * reload, navigation through NavRouter, contest playback or analytics. Page-load analytics read
 * tabState, so they report whichever tab was selected when they were sent.
 */
package com.prilano.seekr.module.discover

import account.menu.AccountMenuRepository
import app.ui.action.BackAction
import app.ui.action.ContestDetailAction
import app.ui.action.ContestOpenedAction
import app.ui.action.DismissAction
import app.ui.action.FilterChipClickedAction
import app.ui.action.FilterSelectedAction
import app.ui.action.NameAction
import app.ui.action.OpenPlaylistAction
import app.ui.action.SearchQueryAction
import app.ui.action.UiAction
import app.ui.action.UiActionFavoriteStation
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilano.seekr.analytics.SeekrAnalyticsManager
import com.prilano.seekr.analytics.data.AppTabs
import com.prilano.seekr.analytics.data.BottomNavTabs
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.analytics.factory.ContestLiveStreamEventFactory
import com.prilano.seekr.analytics.factory.ContestWebEventFactory
import com.prilano.seekr.analytics.factory.common.PageLoadEventUseCase
import com.prilano.seekr.model.Contest
import app.discover.DiscoverHeaders
import filter.FilterOption
import filter.TabContent
import app.drarifen.DrariFenState as AudioHighlightsState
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
import section.SectionState
import section.sectionErrorHandler
import timber.log.Timber
import app.util.NetworkStatus
import app.util.ReloadableFlow
import util.debounce
import com.prilano.seekr.module.discover.DiscoverCtaOptionLabels.defaultTab
import com.prilano.seekr.module.discover.model.DiscoverTab

class DiscoverViewModel(
    savedStateHandle: SavedStateHandle,
    private val discoverScreenComponents: DiscoverHeaders,
    private val navRouter: NavRouter,
    private val mediaPlayerService: MediaPlayerService,
    private val analyticsManager: SeekrAnalyticsManager,
    private val contestLiveStreamEventFactory: ContestLiveStreamEventFactory,
    private val contestWebEventFactory: ContestWebEventFactory,
    private val accountRepository: AccountMenuRepository,
    private val pageLoadEventUseCase: PageLoadEventUseCase,
) : ViewModel() {
    /**
     * Reads the tab name stored under "tab" and falls back to defaultTab(); valueOf throws
     * IllegalArgumentException if the stored string matches no DiscoverTab entry.
     */
    private val selectedTab: DiscoverTab =
        DiscoverTab.valueOf(savedStateHandle.get<String>("tab") ?: defaultTab().name)
    /**
     * This is the only holder of the shown tab: uiState switches on it and trackPageLoad reads its
     * name.
     */
    private val tabState = MutableStateFlow(selectedTab)

    /**
     * One pager per tab, so reloadTab can call reload() on one tab's flow without touching the
     * other.
     */
    private val newAndNotablePager = ReloadableFlow { discoverScreenComponents.playlists.createUiState() }
    private val contestsPager = ReloadableFlow { discoverScreenComponents.contests.createUiState() }

    // Starts every section in the loading state, then emits each loaded result.
    fun Flow<Result<AudioHighlightsState>>.createUiState(): StateFlow<SectionState> {
        // The debounced source is built once per call, outside the flow builder, and is reused by
        // each collection of the returned flow.
        val source = debounce()
        return flow {
            emit(SectionState.LoadingState)
            source.collect {
                // getOrThrow turns a failed Result into an exception, which ends the flow and is
                // passed to the catch(sectionErrorHandler()) below.
                emit(TabContent.SingleTab((it.getOrThrow())))
            }
        }
            .catch(sectionErrorHandler())
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                SectionState.LoadingState,
            )
    }

    /**
     * flatMapLatest cancels the previous tab's mapping when tabState changes, so only the selected
     * tab's states reach the UI. Lazily starts on the first collector and keeps running for the
     * ViewModel's lifetime.
     */
    private val uiState: StateFlow<DiscoverUiState> =
        tabState
            .flatMapLatest { tab ->
                val sectionStateFlow = when (tab) {
                    // The when is exhaustive over both DiscoverTab entries, so a new tab needs a
                    // pager and a branch here and in reloadTab.
                    DiscoverTab.NEW_AND_NOTABLE -> newAndNotablePager.flow
                    DiscoverTab.CONTESTS -> contestsPager.flow
                }

                sectionStateFlow.map { state ->
                    DiscoverUiState(
                        selectedTab = tab,
                        tabContent = state,
                    )
                }
            }.distinctUntilChanged()
            .stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                DiscoverUiState(
                    selectedTab = defaultTab(),
                    tabContent = SectionState.LoadingState,
                ),
            )

    /**
     * Runs after the property initializers above it, so tabState already holds the tab restored
     * from saved state.
     */
    init {
        trackPageLoad()
    }

    private fun navigateBack() {
        viewModelScope.launch { navRouter.navigate(HomeIntent.Back) }
    }

    private fun navigateToUrl(url: String) {
        viewModelScope.launch { navRouter.navigate(HomeIntent.Url(url)) }
    }

    private fun trackPageLoad(category: String? = null, subcategory: String? = null, elementName: String? = null) {
        // Matches by enum name, so appTab is null when no AppTabs entry shares the tab's name.
        val appTab = AppTabs.entries.firstOrNull { it.name == tabState.value.name }
        pageLoadEventUseCase.sendPageLoadEvent(
            scope = viewModelScope,
            appTab = appTab,
            bottomNavTabs = BottomNavTabs.DISCOVER,
            radioStationName = category,
            callLetters = subcategory,
            subSection2 = elementName,
        )
    }

    fun sendContestWebEvent(contest: Contest) {
        // The event is sent only if the contest has at least one radio station; the station itself
        // is not used.
        contest.radioStations.firstOrNull()?.let {
            viewModelScope.launch {
                analyticsManager.sendEvent(contestWebEventFactory(contest))
            }
        }
    }

    /**
     * Contests without stations are ignored. Otherwise one coroutine sends the live-stream event,
     * opens the player, then starts the first station with the CONTEST origin, in that order.
     */
    fun playContestStation(contest: Contest) {
        contest.radioStations.firstOrNull()?.let { station ->
            viewModelScope.launch {
                analyticsManager.sendEvent(contestLiveStreamEventFactory(contest))
                navRouter.navigate(HomeIntent.Player)
                mediaPlayerService.playMediaOf(station, AudioOrigin.CONTEST)
            }
        }
    }

    /**
     * Creates a new NetworkStatus on each call and checks it against the given context.
     */
    fun isInternetAvailable(context: Context): Boolean {
        return NetworkStatus().isInternetAvailable(context)
    }

    fun getUiState(): StateFlow<DiscoverUiState> = uiState

    /**
     * Any action without a branch here is only logged as an error under its simple class name.
     */
    fun onAction(uiAction: UiAction) {
        when (uiAction) {
            is FilterChipClickedAction -> selectTab(uiAction.tab)
            is FilterSelectedAction -> reloadTab(uiAction.tab)
            is BackAction -> navigateBack()
            is ContestOpenedAction -> playContestStation(uiAction.contest)
            is ContestDetailAction -> sendContestWebEvent(uiAction.contest)
            is OpenPlaylistAction -> navigateToPlaylist(uiAction.id)
            is UiActionFavoriteStation -> navigateToPlaylistAndPlay(uiAction.id)
            is SearchQueryAction -> navigateToUrl(uiAction.url)
            is DismissAction -> navigateToProfile()
            is NameAction -> trackPageLoad(elementName = uiAction.name)
            else -> Timber.tag("OnAction")
                .e(uiAction::class.java.simpleName.plus(" not supported"))
        }
    }

    fun selectTab(option: FilterOption) {
        // Options that are not a DiscoverTab are ignored, so tabState and analytics stay
        // unchanged.
        if (option is DiscoverTab) {
            // The tab value changes before the page load is tracked, so it reports the tab selected.
            tabState.value = option
            trackPageLoad()
        }
    }

    fun navigateToProfile() {
        viewModelScope.launch {
            // The URL is fetched inside the coroutine, and navigation waits until it is returned.
            accountRepository.getCompanyContestRulesUrl().let {
                navRouter.navigate(HomeIntent.Url(it))
            }
        }
    }

    fun navigateToPlaylist(id: Int) {
        // The page load is tracked synchronously, before the navigation coroutine is launched.
        trackPageLoad(elementName = "playlist")
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.Playlist(id))
        }
    }

    fun reloadTab(option: FilterOption) {
        // Non-DiscoverTab options return before any reload or tracking happens.
        if (option !is DiscoverTab) return
        when (option) {
            DiscoverTab.NEW_AND_NOTABLE -> newAndNotablePager.reload()
            DiscoverTab.CONTESTS -> contestsPager.reload()
        }
        trackPageLoad()
    }

    /**
     * Same flow as navigateToPlaylist, except that true is passed as the second argument of
     * HomeIntent.Playlist.
     */
    fun navigateToPlaylistAndPlay(id: Int) {
        trackPageLoad(elementName = "playlist")
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.Playlist(id, true))
        }
    }

    companion object
}
