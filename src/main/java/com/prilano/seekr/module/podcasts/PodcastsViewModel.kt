/*
 * Drives the podcasts screen. The selected tab is restored from saved state and held in a
 * MutableStateFlow, and each of the four tabs has its own reloadable flow built from the screen's
 * page sources. The exposed state follows whichever tab flow is selected and pairs its
 * SectionState with that tab, while a separate flag flow controls a dialog. UI events enter
 * through onAction, which routes them to tab switching and reloading, follow toggles in the
 * repository, navigation intents, media playback and analytics events, most of them launched in
 * viewModelScope.
 */
package com.prilano.seekr.module.podcasts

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
import app.navigation.HomeIntent
import app.navigation.NavRouter
import app.podcast.PodcastRepository
import podcast.PodcastsFeed as PodcastScreenComponents
import com.prilano.seekr.module.podcasts.PodcastCtaOptionLabels.defaultTab
import com.prilano.seekr.module.podcasts.model.PodcastsTab
import app.util.NetworkStatus
import app.util.ReloadableFlow
import com.prilano.seekr.app.util.withRetry
import filter.FilterOption
import filter.SectionMapper
import filter.TabContent
import mediaplayer.MediaPlayerService
import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.Contest
import com.prilano.seekr.model.PodcastEpisode
import com.prilano.seekr.model.Station
import app.ui.action.*
import app.drarifen.DrariFenState
import section.SectionErrorHandler
import section.SectionState
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import timber.log.Timber

class PodcastsViewModel(
    savedStateHandle: SavedStateHandle,
    podcastScreenComponents: PodcastScreenComponents,
    private val podcastRepository: PodcastRepository,
    private val mediaPlayerService: MediaPlayerService,
    private val navRouter: NavRouter,
    private val analyticsManager: SeekrAnalyticsManager,
    private val contestLiveStreamEventFactory: ContestLiveStreamEventFactory,
    private val contestWebEventFactory: ContestWebEventFactory,
    private val pageLoadEventUseCase: PageLoadEventUseCase
) : ViewModel() {

    /**
     * The saved "tab" string must match a PodcastsTab constant name, because valueOf throws on any
     * other value; when the key is absent, defaultTab() supplies the name.
     */
    private val tab = PodcastsTab.valueOf(savedStateHandle.get<String>("tab") ?: defaultTab().name)
    private val shouldShowDialog: Boolean = savedStateHandle.get<Boolean>("should_show_dialog") ?: false
    private val tabState = MutableStateFlow(tab)

    /**
     * Each tab has its own ReloadableFlow wrapper, so reloadTab can call reload() on one tab
     * without touching the other three.
     */
    private val myPodcasts = ReloadableFlow { podcastScreenComponents.myPodcastsPages.sectionStateFlow() }
    private val discover = ReloadableFlow { podcastScreenComponents.discoverPages.sectionStateFlow() }
    private val genres = ReloadableFlow { podcastScreenComponents.genresPages.singleTabStateFlow() }
    private val allPodcasts = ReloadableFlow { podcastScreenComponents.allPodcastsPages.singleTabStateFlow() }
    private val showDialogState = MutableStateFlow(shouldShowDialog)

    /**
     * flatMapLatest cancels collection of the previous tab's flow whenever tabState changes, so
     * only the selected tab feeds the state, and distinctUntilChanged drops equal PodcastsState
     * values. Eager sharing starts collecting at construction. The initial value uses defaultTab()
     * rather than the restored tab until the first emission arrives.
     */
    private val podcastsState: StateFlow<PodcastsState> = tabState
        .flatMapLatest { tab ->
            when (tab) {
                PodcastsTab.MY_PODCASTS -> myPodcasts.flow
                PodcastsTab.DISCOVER -> discover.flow
                PodcastsTab.GENRES -> genres.flow
                PodcastsTab.ALL_PODCASTS -> allPodcasts.flow
            }.map { sectionState -> PodcastsState(tab, sectionState) }
        }
        .distinctUntilChanged()
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            PodcastsState(defaultTab(), SectionState.LoadingState)
        )

    private val showDialogFlow: StateFlow<Boolean> = showDialogState.asStateFlow()

    /**
     * Sends one page-load event at creation. Properties initialise in declaration order, so
     * tabState already holds the restored tab when this runs.
     */
    init {
        trackPageLoad()
    }

    val showDialog: StateFlow<Boolean>
        get() = showDialogFlow

    val state: StateFlow<PodcastsState>
        get() = podcastsState


    /**
     * Builds a tab's SectionState flow from paged results. It emits LoadingState first, then
     * passes each successful page list through SectionMapper. getOrThrow turns a failed Result
     * into an exception, which catch hands to SectionErrorHandler.handleError. WhileSubscribed
     * keeps the upstream active only while something collects it.
     */
    fun Flow<Result<List<Any>>>.sectionStateFlow(): StateFlow<SectionState> {
        val pages = withRetry()
        return flow<SectionState> {
            emit(SectionState.LoadingState)
            pages.collect {
                emit(SectionMapper.map(it.getOrThrow()))
            }
        }.catch(SectionErrorHandler::handleError)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SectionState.LoadingState)
    }


    /**
     * Uses the same pipeline as sectionStateFlow, but each successful DrariFenState is wrapped
     * whole in TabContent.SingleTab instead of being mapped into sections.
     */
    private fun Flow<Result<DrariFenState>>.singleTabStateFlow(): StateFlow<SectionState> {
        val pages = withRetry()
        return flow<SectionState> {
            emit(SectionState.LoadingState)
            pages.collect {
                emit(TabContent.SingleTab(it.getOrThrow()))
            }
        }.catch(SectionErrorHandler::handleError)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SectionState.LoadingState)
    }

    private fun openLink(link: String) {
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.Link(link))
        }
    }

    private fun openDeepLink(link: String) {
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.Deeplink(link))
        }
    }

    /**
     * Options that aren't a PodcastsTab are ignored. The page-load event is sent before the
     * switch, so it reports the tab being left, not the new one.
     */
    private fun selectTab(option: FilterOption) {
        (option as? PodcastsTab)?.let {
            trackPageLoad()
            tabState.value = it
        }
    }

    private fun toggleGenreFollow(genreId: Int) {
        viewModelScope.launch {
            podcastRepository.toggleGenreFollow(genreId)
        }
    }

    /**
     * Picks the wrapper for the given tab, sends a page-load event and reloads only that tab's
     * flow; options that are not a PodcastsTab are ignored. The event reads tabState, so it
     * reports the selected tab, which can differ from the tab being reloaded.
     */
    private fun reloadTab(option: FilterOption) {
        (option as? PodcastsTab)?.let {
            when (it) {
                PodcastsTab.MY_PODCASTS -> myPodcasts
                PodcastsTab.DISCOVER -> discover
                PodcastsTab.GENRES -> genres
                PodcastsTab.ALL_PODCASTS -> allPodcasts
            }.also {
                trackPageLoad()
                it.reload()
            }
        }
    }


    /**
     * The page-load event is sent synchronously, before the navigation coroutine is launched. The
     * index is passed to RowFocus without any range check.
     */
    private fun focusRow(index: Int) {
        trackPageLoad()
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.RowFocus(index))
        }
    }

    private fun togglePodcastFollow(podcastId: Int) {
        viewModelScope.launch {
            podcastRepository.togglePodcastFollow(podcastId)
        }
    }

    /**
     * Always switches to ALL_PODCASTS first, so the dialog flag is set after the tab change
     * whether show is true or false.
     */
    private fun showAllPodcasts(show: Boolean) {
        selectTab(PodcastsTab.ALL_PODCASTS)
        showDialogState.value = show
    }

    /**
     * Worked example: with highlights [A, B, C, D] and startIndex 2, the queue becomes [C, D, A,
     * B]. startIndex must lie in 0..size, or subList throws inside the coroutine.
     */
    private fun playHighlights(startIndex: Int, highlights: List<AudioHighlight>) {
        viewModelScope.launch {
            // Rotate the queue so playback starts at the selected highlight
            val reorderedList = highlights.subList(startIndex, highlights.size) +
                    highlights.subList(0, startIndex)

            mediaPlayerService.playQueue(
                initialItems = reorderedList,
                audioOrigin = AudioOrigin.AUDIO_HIGHLIGHTS
            )
        }
    }

    private fun playEpisode(episode: PodcastEpisode) {
        viewModelScope.launch {
            mediaPlayerService.playMedia(episode, AudioOrigin.PODCAST_EPISODE)
        }
    }

    private fun playRadioStation(station: Station) {
        viewModelScope.launch {
            // Stations and contests pass true as the third playMedia argument; playEpisode leaves
            // it out.
            mediaPlayerService.playMedia(station, AudioOrigin.RADIO_STATION, true)
        }
    }

    private fun trackPageLoad(
        tabNameWithCategory: String? = null,
        tabName: String? = null,
        name: String? = null
    ) {
        // appTab is found by matching the selected tab's enum name against AppTabs names, so it is
        // null for any tab with no AppTabs entry of the same name. The name argument is forwarded
        // as subSection2.
        pageLoadEventUseCase.sendPageLoadEvent(
            scope = viewModelScope,
            appTab = AppTabs.entries.find { it.name == tabState.value.name },
            bottomNavTabs = BottomNavTabs.PODCASTS,
            subSection2 = name
        )
    }


    /**
     * Single entry point for UI events, with each action type mapped to one handler. Any type not
     * listed is logged as an error under its class name and otherwise ignored.
     */
    fun onAction(uiAction: UiAction) {
        when (uiAction) {
            is FilterChipClickedAction -> selectTab(uiAction.option)
            is PositionAction -> togglePodcastFollow(uiAction.position)
            is FollowAction -> toggleGenreFollow(uiAction.podcastId)
            is FilterSelectedAction -> reloadTab(uiAction.option)
            is RowFocusEvent -> this.focusRow(uiAction.index)
            is GenreIdAction -> openDeepLink(uiAction.genreId)
            is MusicRadioGenreAction -> openLink(uiAction.genre)
            is PodcastsNavigationEvent -> showAllPodcasts(uiAction.showAll)
            is StationDetailAction -> playRadioStation(uiAction.station)
            is EpisodeAction -> playEpisode(uiAction.episode)
            is UiActionPlayHighlights -> playHighlights(uiAction.startIndex, uiAction.highlights)
            is ToggleFollowDialogAction -> setShowDialog(uiAction.show)
            is LoadingAction -> showLoading()
            is ContestOpenedAction -> openContestRadio(uiAction.contest)
            is ContestDetailAction -> sendContestWebEvent(uiAction.contest)
            is RefreshAction -> refresh()
            is NameAction-> trackPageLoad(name = uiAction.name)
            else -> {
                Timber.tag("OnAction").e("${uiAction::class.java.simpleName} not supported")
            }
        }
    }

    /**
     * Changes only the dialog flag, unlike showAllPodcasts, which also switches the tab.
     */
    fun setShowDialog(showDialog: Boolean) {
        showDialogState.value = showDialog
    }


    /**
     * Sends the web event only when the contest lists at least one radio station.
     */
    private fun sendContestWebEvent(contest: Contest) {
        contest.radioStations.firstOrNull()?.let {
            viewModelScope.launch {
                analyticsManager.sendEvent(contestWebEventFactory(contest))
            }
        }
    }

    /**
     * Does nothing for a contest with no radio stations. Otherwise it sends the live-stream event,
     * navigates with HomeIntent.Loading, then plays the first station with AudioOrigin.CONTEST.
     * All three steps run in one coroutine, so they happen in that order.
     */
    private fun openContestRadio(contest: Contest) {
        contest.radioStations.firstOrNull()?.let { station ->
            viewModelScope.launch {
                analyticsManager.sendEvent(contestLiveStreamEventFactory(contest))
                navRouter.navigate(HomeIntent.Loading)
                mediaPlayerService.playMedia(
                    station,
                    AudioOrigin.CONTEST,
                    true
                )
            }
        }
    }


    /**
     * Creates a new NetworkStatus on each call and returns its answer for the given context.
     */
    fun isInternetAvailable(context: Context) = NetworkStatus().isInternetAvailable(context)

    /**
     * Refresh goes to the router as HomeIntent.Refresh and reloads none of the tab flows here;
     * reloadTab is the per-tab path.
     */
    fun refresh() {
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.Refresh)
        }
    }


    /**
     * Sends the same HomeIntent.Loading that openContestRadio sends, but without starting
     * playback.
     */
    fun showLoading() {
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.Loading)
        }
    }


}
