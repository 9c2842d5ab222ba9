/*
 * Exposes the media player's state to the UI and routes player gestures to the playback service,
 * navigation router, CTA handler, analytics and contest repository. The exposed player state is
 * built by combining the service's state with the IDs of followed stations and shows. It is shared
 * eagerly, so methods that read playerState.value for seeking, following or navigation see the
 * latest combined value. Contest details load into a private state flow that is set to loading
 * before each repository collection starts. Most actions launch in viewModelScope, so unfinished
 * work is cancelled when the ViewModel is cleared.
 */
package com.prilano.seekr.module.mediaplayer

import account.menu.AccountMenuRepository
import app.ui.action.ContestDetailAction
import app.ui.action.ContestOpenedAction
import app.ui.action.DismissAction
import app.ui.action.SearchQueryAction
import app.ui.action.UiAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cta.CtaHandler
import app.contest.ContestRepository
import app.navigation.HomeIntent
import app.navigation.NavRouter
import app.nowplaying.RadioRepository
import com.prilano.seekr.analytics.SeekrAnalyticsManager
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.analytics.factory.ContestLiveStreamEventFactory
import com.prilano.seekr.analytics.factory.ContestWebEventFactory
import com.prilano.seekr.analytics.factory.TextStationCTAEventFactory
import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.Contest
import com.prilano.seekr.model.Cta
import com.prilano.seekr.model.CtaOptionType
import com.prilano.seekr.model.LiveMediaPlayerState
import com.prilano.seekr.model.LivePlaybackState
import com.prilano.seekr.model.MediaPlayerState
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.PodcastEpisode
import com.prilano.seekr.model.RadioShow
import com.prilano.seekr.model.Station
import contest.view.ContestLoaded
import com.prilano.seekr.model.OnDemandMediaPlayerState
import follow.FollowStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mediaplayer.MediaPlayerService
import mediaplayer.PlaybackController
import section.SectionState
import timber.log.Timber

/**
 * followService is a plain constructor parameter rather than a property because it is only needed
 * to build playerStateFlow.
 */
class MediaPlayerViewModel(
    followService: FollowStore,
    private val mediaPlayerService: MediaPlayerService,
    private val toggleUseCase: PlaybackController,
    private val navRouter: NavRouter,
    private val ctaHandler: CtaHandler,
    private val analyticsManager: SeekrAnalyticsManager,
    private val textStationCTAEventFactory: TextStationCTAEventFactory,
    private val radioRepository: RadioRepository,
    private val contestLiveStreamEventFactory: ContestLiveStreamEventFactory,
    private val contestWebEventFactory: ContestWebEventFactory,
    private val accountRepository: AccountMenuRepository,
    private val contestRepository: ContestRepository
) : ViewModel() {

    // Live stations and shows carry whether the user follows them
    private val playerStateFlow = combine(
        mediaPlayerService.playerState,
        followService.stationsFlow,
        followService.showsFlow
    ) { state, stationIds, showIds ->

        val currentMedia = state.currentMedia
        // Only live playback of a Station or RadioShow gets its follow flag rewritten. On-demand
        // states and other live media pass through unchanged, keeping whatever isFollowing they
        // already carry.
        when (val playbackState = state.playbackState) {
            is LivePlaybackState ->
                when (currentMedia) {
                    is Station -> {
                        // The follow flag is plain membership of the current station's id in the
                        // followed set, so a station whose id is absent becomes isFollowing =
                        // false.
                        val isFollowed = stationIds.contains(currentMedia.id)
                        LiveMediaPlayerState(
                            currentMedia = currentMedia.copy(isFollowing = isFollowed),
                            playbackState = playbackState
                        )
                    }

                    is RadioShow -> {
                        val isFollowed = showIds.contains(currentMedia.id)
                        LiveMediaPlayerState(
                            currentMedia = currentMedia.copy(isFollowing = isFollowed),
                            playbackState = playbackState
                        )
                    }

                    else -> state
                }

            else -> state
        }
    }

    /**
     * Eager sharing starts collecting at creation, so playerState.value stays current even with no
     * UI collector. combine emits only after all three sources have emitted once, and until then
     * the value is MediaPlayerState.INITIAL.
     */
    val playerState: StateFlow<MediaPlayerState> = playerStateFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = MediaPlayerState.INITIAL
    )

    private val contestDetailsState = MutableStateFlow<SectionState>(SectionState.LoadingState)

    /**
     * This wraps contestDetailsState as a read-only StateFlow with the same loading start value,
     * so callers cannot write contest state.
     */
    val contestDetailsUiState: StateFlow<SectionState> = contestDetailsState
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = SectionState.LoadingState
        )

    /**
     * The first station is only checked for existence, not used. A contest with no radio stations
     * sends no web event.
     */
    private fun sendContestWebEvent(contest: Contest) {
        contest.radioStations.firstOrNull()?.let {
            viewModelScope.launch {
                analyticsManager.sendEvent(
                    contestWebEventFactory.invoke(
                        contest
                    )
                )
            }
        }
    }

    private fun sendLiveContestEventAndPlay(contest: Contest) {
        // The first listed station is played, so a contest with stations [A, B] plays A. A contest
        // with no stations sends no event and plays nothing.
        contest.radioStations.firstOrNull()?.let { station ->
            viewModelScope.launch {
                analyticsManager.sendEvent(
                    contestLiveStreamEventFactory.invoke(
                        contest
                    )
                )
                // This runs after sendEvent returns in the same coroutine, so playback starts only
                // once the analytics call has completed.
                mediaPlayerService.playMedia(station, AudioOrigin.CONTEST, true, true)
            }
        }
    }

    fun playNext() {
        mediaPlayerService.playNext()
    }

    fun playPrevious() {
        mediaPlayerService.playPrevious()
    }

    fun stop() {
        mediaPlayerService.stopPlayback()
    }

    fun seekTo(position: Int) {
        mediaPlayerService.seekTo(position)
    }

    fun seekForwardDefault() = seekBy(SEEK_STEP_SECONDS)

    fun seekBackwardDefault() = seekBy(-SEEK_STEP_SECONDS)

    // Only on-demand media has a position to seek from.
    private fun seekBy(seconds: Int) {
        (playerState.value as? OnDemandMediaPlayerState)?.let {
            // The new position is the current one plus the step, floored at zero. At 10 s, seeking
            // back gives 10 - 15 = -5, clamped to 0; at 100 s, seeking forward gives 115.
            seekTo((it.playbackPosition.currentPositionSec + seconds).coerceAtLeast(0))
        }
    }

    fun toggleFollow(follow: Boolean = false) {
        // The controller receives a snapshot of the combined state, including the follow flags set
        // above. follow defaults to false when not given.
        toggleUseCase.syncState(playerState.value, viewModelScope, follow)
    }

    fun sendPrimaryAction() {
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.Primary)
        }
    }

    fun sendCurrentMediaAction() {
        viewModelScope.launch {
            // Each branch resets home navigation before pushing the destination, and the reset
            // must come first so the target lands on a fresh stack.
            when (val currentMedia = playerState.value.currentMedia) {
                is Station -> {
                    navRouter.navigate(HomeIntent.Reset)
                    navRouter.navigate(HomeIntent.Station(currentMedia.id, currentMedia.callLetters))
                }

                is PodcastEpisode -> {
                    navRouter.navigate(HomeIntent.Reset)
                    navRouter.navigate(HomeIntent.Podcast(currentMedia.podcastId))
                }

                is AudioHighlight -> {
                    // Highlights without a radioShowId trigger no navigation at all, not even the
                    // reset.
                    currentMedia.radioShowId?.let {
                        navRouter.navigate(HomeIntent.Reset)
                        navRouter.navigate(HomeIntent.Show(it.toInt()))
                    }
                }

                else -> {}
            }
        }
    }

    fun pause() {
        mediaPlayerService.pause()
    }

    fun onUiAction(uiAction: UiAction) {
        // Actions not matched here are only logged under the "OnAction" tag and otherwise ignored.
        when (uiAction) {
            is SearchQueryAction -> sendDialAction(uiAction.query)
            is ContestOpenedAction -> sendLiveContestEventAndPlay(uiAction.contest)
            is ContestDetailAction -> sendContestWebEvent(uiAction.contest)
            is DismissAction -> sendAccountIdAction()
            else -> Timber.tag("OnAction").e(uiAction::class.java.simpleName + " not supported")
        }
    }

    fun sendSecondaryAction() {
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.Reset)
        }
    }

    fun handleCtaClick(cta: Cta?) {
        // A null or invalid CTA is dropped silently. A valid CTA with a null option type falls to
        // the else branch and goes to ctaHandler.
        cta?.takeIf { it.isValid() }?.let { validCta ->

            viewModelScope.launch {
                when (validCta.option?.type) {
                    CtaOptionType.CONTEST -> {
                        loadContestFromCta(validCta)
                    }

                    CtaOptionType.TEXT -> {
                        ctaHandler.handle(validCta)
                        val event =
                            textStationCTAEventFactory.invoke(validCta.mediaPlayerButtonText.orEmpty())
                        analyticsManager.sendEvent(event)
                    }

                    else -> {
                        ctaHandler.handle(validCta)
                    }
                }
            }
        }
    }

    fun loadContest(contestId: String) {
        viewModelScope.launch {
            contestDetailsState.value = SectionState.LoadingState
            // Each emission replaces the state: success becomes ContestLoaded, and failure becomes
            // ErrorState plus a log line. Collection continues for as long as the repository flow
            // emits or until viewModelScope is cancelled.
            contestRepository.observeContest(contestId)
                .collect { result ->
                    result.onSuccess { contest ->
                        contestDetailsState.value = ContestLoaded(contest)
                    }.onFailure { error ->
                        contestDetailsState.value = SectionState.ErrorState(error)
                        Timber.e("Error fetching contest details: ${error.localizedMessage}")
                    }
                }
        }
    }


    private fun loadContestFromCta(cta: Cta) {
        // The contest id is taken from the option's contactInfo. A null or blank value returns
        // without touching contestDetailsState, so it keeps its previous value.
        val contestId = cta.option?.contactInfo
        if (!contestId.isNullOrBlank()) {
            viewModelScope.launch {
                contestDetailsState.value = SectionState.LoadingState

                contestRepository.observeContest(contestId)
                    .collect { result ->
                        result.onSuccess { contest ->
                            contestDetailsState.value = ContestLoaded(contest)
                        }.onFailure { error ->
                            contestDetailsState.value = SectionState.ErrorState(error)
                            Timber.e("Error fetching contest details: ${error.localizedMessage}")
                        }
                    }
            }
        }
    }

    fun toggleCurrentFollow() {
        viewModelScope.launch {
            // Follow toggling here goes straight to radioRepository by media type. Media other
            // than shows and stations is ignored.
            when (val current = playerState.value.currentMedia) {
                is RadioShow -> radioRepository.toggleShowFollow(current.id)
                is Station -> radioRepository.toggleStationFollow(current.id)
                else -> {}
            }
        }
    }

    private fun sendAccountIdAction() {
        viewModelScope.launch {
            // The rules URL is fetched first, then opened as a link, so navigation waits on the
            // repository call.
            val url = accountRepository.getCompanyContestRulesUrl()
            navRouter.navigate(HomeIntent.Link(url))
        }
    }

    private fun sendDialAction(number: String) {
        viewModelScope.launch {
            // The query string is passed unchanged as the link target.
            navRouter.navigate(HomeIntent.Link(number))
        }
    }

    private companion object {
        /**
         * Step used by both default seek directions, in seconds.
         */
        const val SEEK_STEP_SECONDS = 15
    }
}
