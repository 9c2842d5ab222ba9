/*
 * Drives the podcast details screen. It reads the podcast id from saved state, then loads the
 * podcast and whether its featured episode is playing into loadingStateFlow. Once a podcast has
 * arrived, it builds a paged episode list in detailsFlow, where each episode carries a playback
 * state. UI events enter through handleUiAction, which routes them to playback calls on the media
 * player service, follow toggling in the repository, or navigation through the router. loadPodcast
 * is the only writer of podcastState, so detailsFlow emits nothing until the first successful
 * load.
 */
package com.prilano.seekr.module.podcasts.details

import account.menu.AccountMenuRepository
import app.ui.action.BackAction
import app.ui.action.DismissAction
import app.ui.action.PlayEpisodeAction
import app.ui.action.PlayEpisodesFullAction
import app.ui.action.PlayEpisodesListAction
import app.ui.action.PositionAction
import app.ui.action.RefreshAction
import app.ui.action.RefreshPodcastEpisodesUiAction as RetryAction
import app.ui.action.TriggerRefreshAction
import app.ui.action.UiAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import app.audio.AudioCategory
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.model.OnDemandPlayableMedia
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.PlaybackPosition
import com.prilano.seekr.model.PlaybackState
import com.prilano.seekr.model.Podcast
import com.prilano.seekr.model.PodcastEpisode
import com.prilano.seekr.model.StatefulOnDemandMedia
import episode.PodcastEpisodeProvider as PodcastEpisodePagingSourceFactory
import app.util.sample
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mediaplayer.MediaPlayerService
import app.navigation.HomeIntent
import app.navigation.NavRouter
import app.podcast.PodcastRepository
import app.podcast.details.PodcastDetailsScreenState
import section.SectionState
import timber.log.Timber

class PodcastDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: PodcastRepository,
    private val mediaPlayerService: MediaPlayerService,
    private val podcastEpisodePagingSourceFactory: PodcastEpisodePagingSourceFactory,
    private val navRouter: NavRouter,
    private val accountRepository: AccountMenuRepository
) : ViewModel() {

    /**
     * Holds the collector started by loadPodcast so a reload can cancel it before starting
     * another; without this, two collectors would both write loadingState and podcastState.
     */
    private var loadJob: Job? = null
    /**
     * Read once at construction; a missing "podcastId" entry throws, so the view model cannot be
     * created without it.
     */
    private val podcastId = savedStateHandle.get<Int>("podcastId")
        ?: throw IllegalStateException("Required value was null.")

    /**
     * Carries LoadingState, an ErrorState or a PodcastDetailsScreenState, which must therefore all
     * be SectionState values.
     */
    private val loadingState: MutableStateFlow<SectionState> = MutableStateFlow(SectionState.LoadingState)
    val loadingStateFlow: StateFlow<SectionState> = loadingState
    private val podcastState: MutableStateFlow<Podcast?> = MutableStateFlow(null)
    private val podcastStateFlow: StateFlow<Podcast?> = podcastState
    /**
     * Passed to the paging source factory as the enableInfiniteScroll flag. It starts false and
     * triggerRefresh only sets it true; because a StateFlow drops equal values, only the first
     * call rebuilds the pager.
     */
    private val refreshTrigger = MutableStateFlow(false)
    private val refreshTriggerFlow: StateFlow<Boolean> = refreshTrigger
    /**
     * Waits for the first loaded podcast, then builds one pager per podcast and flag pair.
     * flatMapLatest cancels the previous pager's flow whenever a new podcast value or flag change
     * arrives, so collectors only see the newest list.
     */
    val detailsFlow = podcastStateFlow
        .filterNotNull()
        .combine(refreshTrigger) { podcast, enableInfiniteScroll ->
            createContentFlow(podcast, enableInfiniteScroll)
        }
        .flatMapLatest { it }

    init {
        loadPodcast(podcastId)
    }

    private fun navigateToProfile() {
        viewModelScope.launch {
            // Fetches the URL from the account repository and opens it through the router as an
            // OpenUrl intent.
            val url = accountRepository.getCompanyContestRulesUrl()

            navRouter.navigate(HomeIntent.OpenUrl(url))
        }
    }

    private suspend fun navigateUp() {
        navRouter.navigate(HomeIntent.NavigateUp)
    }

    /**
     * Restarts loading from scratch; loadPodcast cancels the running collector first.
     */
    fun reload() {
        loadPodcast(podcastId)
    }

    fun refreshPodcast() {
        viewModelScope.launch {
            loadingState.emit(SectionState.LoadingState)
            when (podcastState.value) {
                null -> {}
                else -> detailsFlow
            }
        }
    }

    fun playEpisodes(
        index: Int,
        episodes: List<StatefulOnDemandMedia>,
        fullPlayer: Boolean
    ) {
        viewModelScope.launch {
            val media = episodes[index].media
            // Compares against the player's current episode for this podcast, so tapping the
            // episode that is already playing does not restart the queue.
            val isPlayingMedia = isPlayingMedia(media)

            if (!isPlayingMedia) {
                // The whole list becomes the queue, starting at the tapped index; for example,
                // tapping index 2 of five episodes queues all five and starts at the third.
                val mediaList = episodes.map { it.media }
                mediaPlayerService.playQueueOf(
                    initialIndex = index,
                    items = mediaList,
                    audioOrigin = AudioOrigin.PODCAST_EPISODE
                )
            } else if (!fullPlayer) {
                // When the tapped episode is already playing and the full player is not requested,
                // only trackAudioLaunchOf is called and playback is left as it is.
                mediaPlayerService.trackAudioLaunchOf(
                    media = media,
                    category = AudioCategory.ON_DEMAND,
                    origin = if (fullPlayer) AudioOrigin.FULL_MEDIA_PLAYER
                    else AudioOrigin.STICKY_MEDIA_PLAYER
                )
            }
            // Navigation happens after the playback call, whichever branch ran.
            if (fullPlayer) navigateUp()
        }
    }

    fun playEpisode(episode: PodcastEpisode, fullPlayer: Boolean) {

        viewModelScope.launch {
            // Same rule as playEpisodes, but for one episode without a queue.
            if (!isPlayingMedia(episode)) {
                mediaPlayerService.playMediaOf(episode, AudioOrigin.PODCAST_EPISODE)
            } else if (!fullPlayer) {
                mediaPlayerService.trackAudioLaunchOf(
                    media = episode,
                    category = AudioCategory.ON_DEMAND,
                    origin = AudioOrigin.PODCAST_EPISODE
                )
            }
            if (fullPlayer) navigateUp()
        }
    }

    fun followPodcast(podcastId: Int) {
        viewModelScope.launch {
            repository.togglePodcastFollow(podcastId)
        }
    }

    /**
     * Builds pages of PAGE_SIZE episodes from the factory's paging source and caches them in
     * viewModelScope. It then re-maps every cached page whenever the player's current episode for
     * this podcast changes, wrapping each episode with its resolved playback state. Caching before
     * the combine means a player update re-maps loaded pages instead of reloading them from the
     * source.
     */
    private fun createContentFlow(podcast: Podcast, enableInfiniteScroll: Boolean) =
        Pager(
            config = PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = { podcastEpisodePagingSourceFactory.create(podcast, enableInfiniteScroll) }
        ).flow
            .cachedIn(viewModelScope).combine(mediaPlayerService.statefulPodcastEpisode(podcast.id)) { pagingData, playingPosition ->
                pagingData.map { episode ->
                    StatefulOnDemandMedia(
                        media = episode,
                        playbackState = resolvePlaybackState(
                            episode = episode,
                            playing = playingPosition
                        )
                    )
                }
            }

    /**
     * Returns the live state when the player's episode matches. Otherwise it takes the first
     * result from the repository for this episode, falling back to the episode's default position
     * on failure. It then classifies the updated copy: completed gives Completed, not started
     * gives NotStarted with the duration, and anything else gives Paused at the saved position.
     */
    private suspend fun resolvePlaybackState(
        episode: PodcastEpisode,
        playing: StatefulOnDemandMedia?,
    ): PlaybackState =
        if (playing?.isSameAs(episode) == true) {
            playing.playbackState
        } else {
            val playbackPositionResult = repository.getEpisodesPage(
                podcastId = episode.podcastId,
                episodeId = episode.id
            ).first()
            playbackPositionResult
                .getOrNull()
                .let { savedPosition ->
                    val updated = episode.copy(
                        savedPlaybackPosition = savedPosition ?: PlaybackPosition.defaultFor(episode)
                    )
                    when {
                        updated.isCompleted() -> OnDemandPlaybackState.Completed
                        updated.isNotStarted() -> OnDemandPlaybackState.NotStarted(updated.durationInSec)
                        else -> OnDemandPlaybackState.Paused(pausedPosition = updated.savedPlaybackPosition)
                    }
                }
        }

    /**
     * True only when the player's current episode for this podcast is the same media and its state
     * is Playing; a paused match or no current episode yields false.
     */
    private suspend fun isPlayingMedia(episode: OnDemandPlayableMedia) =
        mediaPlayerService.statefulPodcastEpisode(podcastId).first()?.let { playing ->
            playing.isSameAs(episode) && playing.playbackState is OnDemandPlaybackState.Playing
        } ?: false

    /**
     * A null episode id, as when the podcast has no featured episode or failed to load, yields a
     * single false so the pair in createPagingFlow still emits.
     */
    private fun episodeFlowFor(episodeId: Int?): Flow<Boolean> =
        episodeId?.let { mediaPlayerService.ifEpisodePlaying(it) } ?: flowOf(false)

    /**
     * Pairs every podcast result with whether its featured episode is playing, and flatMapLatest
     * drops the previous episode watcher when a new result arrives. For example, a result whose
     * featured episode has id 7 emits the result with true while ifEpisodePlaying(7) emits true.
     */
    private fun createPagingFlow(podcastId: Int): Flow<Pair<Result<Podcast>, Boolean>> =
        repository.getPodcast(podcastId).flatMapLatest { result ->
            val currentEpisodeId = result.getOrNull()?.featuresEpisode?.id
            episodeFlowFor(currentEpisodeId).map { isEpisodePlaying ->
                result to isEpisodePlaying
            }
        }

    private fun loadPodcast(podcastId: Int) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            loadingState.emit(SectionState.LoadingState)
            // A success stores the podcast, which starts detailsFlow, and shows the details state.
            // A failure shows ErrorState and keeps the last stored podcast.
            createPagingFlow(podcastId).sample().collect { (result, isPlaying) ->
                result.onSuccess { podcast ->
                    podcastState.value = podcast
                    loadingState.emit(
                        PodcastDetailsScreenState(
                            podcast = podcast,
                            isFeaturedEpisodePlaying = isPlaying
                        )
                    )
                }
                result.exceptionOrNull()?.let { error ->
                    loadingState.emit(SectionState.ErrorState(error))
                }
            }
        }
    }

    fun triggerRefresh() {
        refreshTrigger.value = true
    }

    fun navigateBack() {
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.Back)
        }
    }

    /**
     * Routes each UI action to one handler. Both list actions call playEpisodes and differ only in
     * the full player flag. PositionAction toggles follow, DismissAction opens the URL from
     * navigateToProfile, and any other action is only logged.
     */
    fun handleUiAction(action: UiAction) {
        when (action) {
            is RetryAction -> reload()
            is RefreshAction -> refreshPodcast()
            is PlayEpisodesListAction -> {
                playEpisodes(action.index, action.episodes, false)
            }

            is PlayEpisodeAction -> {
                playEpisode(action.episode, action.fullScreen)
            }

            is PlayEpisodesFullAction -> {
                playEpisodes(action.index, action.episodes, true)
            }

            is PositionAction -> followPodcast(action.podcastId)
            is BackAction -> navigateBack()
            is DismissAction -> navigateToProfile()
            is TriggerRefreshAction -> triggerRefresh()
            else -> Timber.tag("OnAction").e("${action.javaClass.simpleName} not supported")
        }
    }

    companion object {
        /**
         * Page size for the pager; placeholders are off, so only loaded episodes appear in the
         * list.
         */
        private const val PAGE_SIZE = 20
    }
}
