/*
 * Builds the state of one playlist screen and turns user actions into playback and navigation. A
 * reloadable flow combines the playlist, its items and the saved highlight ids, and may start the
 * queue once. It then fans out to one playback-state flow per item and folds them into
 * PlaylistDetails wrapped as SectionState. uiState shares this eagerly, starting from
 * LoadingState. onAction routes refresh, back, play and select actions.
 */
package com.prilano.seekr.module.playlist.details

import app.ui.action.BackAction
import app.ui.action.PlayItemAction
import app.ui.action.RefreshAction
import app.ui.action.SelectItemAction
import app.ui.action.UiAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.OnDemandPlayableMedia
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.StatefulOnDemandMedia
import details.PlaylistDetails
import app.util.ReloadableFlow
import app.util.materialize as asResult
import app.highlights.AudioHighlightRepository as HighlightsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.audio.AudioCategory as PlaybackType
import app.navigation.HomeIntent as Nav
import app.navigation.NavRouter
import mediaplayer.MediaPlayerService
import app.playlist.PlaylistRepository
import section.SectionState
import section.toSectionState
import timber.log.Timber

class PlaylistDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: PlaylistRepository,
    private val mediaPlayerService: MediaPlayerService,
    private val highlightsRepository: HighlightsRepository,
    private val navRouter: NavRouter,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when either argument is absent, so the screen must
     * be opened with both playlistId and should_start_playlist.
     */
    private val playlistId = checkNotNull(savedStateHandle.get<Int>("playlistId"))
    /**
     * Mutable state shared by the combine lambda below and playMediaAt. Whichever path plays first
     * clears it, so the queue is started at most once by this flag.
     */
    private var shouldStartPlaylist = checkNotNull(savedStateHandle.get<Boolean>("should_start_playlist"))

    /**
     * The builder is passed as a lambda rather than as a built flow, so the holder can call it
     * again; refresh reaches it through reload.
     */
    private val playlistFlow = ReloadableFlow { buildPlaylistFlow() }
    /**
     * Eagerly starts collecting when the view model is created, so the auto-start in
     * buildPlaylistFlow can run before any screen subscribes.
     */
    val uiState: StateFlow<SectionState> = playlistFlow.flow
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, SectionState.LoadingState)

    /**
     * getOrThrow turns a failed playlist or items result into an exception thrown into the flow,
     * ahead of asResult.
     */
    private fun buildPlaylistFlow(): Flow<SectionState> =
        combine(
            repository.observePlaylist(playlistId),
            repository.observePlaylistItems(playlistId),
            highlightsRepository.getSavedIds(),
        ) { playlistResult, itemsResult, savedIds ->
            val playlist = playlistResult.getOrThrow()
            val items = itemsResult.getOrThrow()
            // The queue starts once, on the first combined emission with successful items; the
            // flag is then cleared, as after a user-started play in playMediaAt.
            if (shouldStartPlaylist && itemsResult.isSuccess) {
                mediaPlayerService.playQueueOf(
                    items = items,
                    audioOrigin = AudioOrigin.DISCOVER_PLAYLIST,
                )
                shouldStartPlaylist = false
            }

            // distinctUntilChanged on the triple drops emissions equal in all three parts, so the
            // per-item flows are not rebuilt for nothing. transformLatest cancels the previous
            // inner combine whenever a new triple arrives.
            Triple(playlist, items, savedIds)
        }
            .distinctUntilChanged()
            .transformLatest { (playlist, items, savedIds) ->
                emitAll(
                    combine(
                        items.map { media ->
                            mediaPlayerService.playbackState(media).map { state ->
                                // Saved highlights that have not been started are shown as completed
                                if (media is AudioHighlight &&
                                    savedIds.contains(media.id) &&
                                    state is OnDemandPlaybackState.NotStarted
                                ) {
                                    // For example, a saved highlight whose state is NotStarted is
                                    // emitted as Completed, while a saved one that is Playing
                                    // keeps its state.
                                    StatefulOnDemandMedia(media, OnDemandPlaybackState.Completed)
                                } else {
                                    StatefulOnDemandMedia(media, state)
                                }
                            }
                        },
                    ) { states -> PlaylistDetails(playlist, states.toList()) }
                        // combine over no items emits nothing, so an empty playlist is shown as such.
                        .onEmpty { emit(PlaylistDetails(playlist, emptyList())) },
                )
            }
            .asResult()
            // Emits LoadingState first, then the unwrapped results
            .toSectionState()

    /**
     * Unknown action types are only logged, so adding a new action needs a branch here.
     */
    fun onAction(uiAction: UiAction) {
        when (uiAction) {
            is RefreshAction -> refresh()
            is BackAction -> launchNavigation()
            is PlayItemAction -> playMediaAt(uiAction.index, uiAction.items, true)
            is SelectItemAction -> playMediaAt(uiAction.index, uiAction.items)
            else -> Timber.tag("OnAction").e(uiAction::class.java.simpleName + " not supported")
        }
    }

    /**
     * navigate runs in a coroutine because NavRouter.navigate is called from suspend code
     * elsewhere in this class.
     */
    private fun launchNavigation() {
        viewModelScope.launch {
            navRouter.navigate(Nav.Home)
        }
    }

    /**
     * items[index] is read before launching, so an out-of-range index throws on the caller's
     * thread. The refresh flag only decides whether the playback screen opens. For example,
     * PlayItemAction at index 2 with other media playing queues every item from index 2 and opens
     * playback. SelectItemAction does the same without navigating.
     */
    private fun playMediaAt(index: Int, items: List<StatefulOnDemandMedia>, refresh: Boolean = false) {
        val media = items[index].media
        viewModelScope.launch {
            // first() takes one snapshot of the player state. If the tapped media is already
            // current, the queue is left alone.
            if (mediaPlayerService.playerState.first().currentMedia.isSameAs(media)) {
                playSelectedMedia(items[index], media)
                return@launch
            }
            mediaPlayerService.playQueueOf(
                initialIndex = index,
                items = items.map { it.media },
                audioOrigin = AudioOrigin.DISCOVER_PLAYLIST,
            )
            if (refresh) {
                openPlaybackScreen()
            }
            shouldStartPlaylist = false
        }
    }

    private fun refresh() = playlistFlow.reload()

    private suspend fun openPlaybackScreen() {
        navRouter.navigate(Nav.Playback)
    }

    /**
     * Opens the playback screen unless the item was already Playing. For example, tapping a paused
     * current item plays it and navigates, while tapping the one already playing only calls
     * playHighlight.
     */
    suspend fun playSelectedMedia(statefulMedia: StatefulOnDemandMedia, selectedMedia: OnDemandPlayableMedia) {
        mediaPlayerService.playHighlight(
            selectedMedia,
            PlaybackType.ON_DEMAND,
            audioOrigin = AudioOrigin.DISCOVER_PLAYLIST,
        )

        if (statefulMedia.playbackState !is OnDemandPlaybackState.Playing) {
            openPlaybackScreen()
        }
    }

    companion object
}
