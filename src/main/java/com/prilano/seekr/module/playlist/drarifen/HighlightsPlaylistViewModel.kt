/*
 * Drives a genre's highlights playlist screen by combining the genre, its media list and the saved
 * highlight IDs, then giving each item its own playback-state flow so every row follows the live
 * player state. The result is a StateFlow of SectionState that starts as loading and turns into an
 * error state when the chain throws. Reload rebuilds the whole chain through ReloadableFlow. UI
 * actions go to reload, navigation, follow-state fetching or queue playback on the media player
 * service. A saved-state flag makes the first successful load start the queue automatically, and a
 * manual play that builds a new queue clears it.
 */
package com.prilano.seekr.module.playlist.drarifen

import app.ui.action.BackAction
import app.ui.action.FollowAction
import app.ui.action.PlayItemAction
import app.ui.action.RefreshAction
import app.ui.action.SelectItemAction
import app.ui.action.UiAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.AudioCategory
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.OnDemandPlayableMedia
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.StatefulOnDemandMedia
import app.genre.repository.GenreRepository
import app.highlights.AudioHighlightRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import mediaplayer.MediaPlayerService
import app.navigation.HomeIntent
import app.navigation.NavRouter
import app.highlights2.HighlightsPlaylistScreenState
import section.SectionState
import timber.log.Timber
import app.util.ReloadableFlow
import app.util.materialize
import app.util.sample

class HighlightsPlaylistViewModel(
	savedStateHandle: SavedStateHandle,
	private val repository: AudioHighlightRepository,
	private val genreRepository: GenreRepository,
	private val mediaPlayerService: MediaPlayerService,
	private val highlightsRepository: AudioHighlightRepository,
	private val navRouter: NavRouter,
) : ViewModel() {
	/**
	 * Both keys must be in the saved state; a missing one makes construction throw
	 * IllegalStateException.
	 */
	private val genreId = checkNotNull(savedStateHandle.get<String>(GENRE_ID))
	/**
	 * A var because it is cleared once the queue starts, either automatically or by a manual play.
	 */
	private var shouldStartPlaylist = checkNotNull(savedStateHandle.get<Boolean>(SHOULD_START_HIGHLIGHTS_PLAYLIST))
	private val stateHolder = ReloadableFlow { buildPlaylistFlow() }
	/**
	 * Eagerly starts collecting at construction, so loading begins before the UI subscribes;
	 * distinctUntilChanged drops repeated equal states.
	 */
	val uiState: StateFlow<SectionState> = stateHolder.flow
		.distinctUntilChanged()
		.stateIn(viewModelScope, SharingStarted.Eagerly, SectionState.LoadingState)

	private fun buildPlaylistFlow(): Flow<SectionState> {
		val playlistResults = combine(
			genreRepository.observeGenre(genreId),
			repository.getDrariFen(genreId).sample(),
			highlightsRepository.getSavedIds()
		) { genreResult, mediaResult, completedIds ->
			val genre = genreResult.getOrThrow()
			val mediaList = mediaResult.getOrThrow()
			// Starts the queue on the first successful emission while the flag is set; the flag is
			// then cleared so later changes to genre, highlights or completed IDs do not restart it.
			if (shouldStartPlaylist && mediaResult.isSuccess) {
				shouldStartPlaylist = false
				mediaPlayerService.playQueueOf(items = mediaList, audioOrigin = AudioOrigin.DISCOVER_PLAYLIST)
			}
			Triple(genre, mediaList, completedIds)
		}
			.distinctUntilChanged()
			.transformLatest { (genre, mediaList, completedIds) ->
				val screenStates = if (mediaList.isEmpty()) {
					// An empty list yields one state with no rows, since combining an empty list
					// of flows would emit nothing.
					flowOf(HighlightsPlaylistScreenState(genre, emptyList()))
				} else {
					// Each item gets its own playback-state flow; transformLatest cancels these
					// whenever a new triple arrives, for example after the completed IDs change.
					val mediaFlows = mediaList.map { media ->
						mediaPlayerService.playbackState(media).map { state ->
							// Highlights in the completed list show as completed instead of not started
							if (media is AudioHighlight && completedIds.contains(media.id) && state is OnDemandPlaybackState.NotStarted) {
								StatefulOnDemandMedia(media, OnDemandPlaybackState.Completed)
							} else {
								StatefulOnDemandMedia(media, state)
							}
						}
					}
					// Emits only after every item's flow has emitted at least once, then again
					// whenever any one changes, keeping the list order.
					combine(mediaFlows) { states ->
						HighlightsPlaylistScreenState(genre, states.toList())
					}
				}
				emitAll(screenStates)
			}
			.materialize()
		// Loading is emitted first on every build, so a reload shows loading again.
		return flow<SectionState> {
			emit(SectionState.LoadingState)
			// getOrThrow rethrows a wrapped failure, which the catch below turns into ErrorState.
			playlistResults.collect { emit(it.getOrThrow()) }
		}.catch { emit(SectionState.ErrorState(it)) }
	}

	private fun navigateHome() {
		viewModelScope.launch { navRouter.navigate(HomeIntent.Home) }
	}

	fun onAction(uiAction: UiAction) {
		when (uiAction) {
			is RefreshAction -> reload()
			is BackAction -> navigateHome()
			is FollowAction -> selectGenre(uiAction.index)
			is PlayItemAction -> playMediaAt(uiAction.index, uiAction.mediaList)
			is SelectItemAction -> playMediaAt(uiAction.index, uiAction.mediaList, true)
			else -> Timber.tag("OnAction").e("${uiAction::class.java.simpleName} not supported")
		}
	}

	fun selectGenre(index: Int) {
		viewModelScope.launch { genreRepository.fetchFollowState(index) }
	}

	fun playMediaAt(index: Int, mediaList: List<StatefulOnDemandMedia>, isOpenFullMediaPlayer: Boolean = false) {
		// The index must lie within mediaList, or this throws before anything is launched.
		val selectedMedia = mediaList[index].media
		viewModelScope.launch {
			// If the tapped item is already the current media, the queue is not rebuilt; openMedia
			// either opens the full player or plays that media.
			if (mediaPlayerService.playerState.first().currentMedia.isSameAs(selectedMedia)) {
				return@launch openMedia(selectedMedia, isOpenFullMediaPlayer)
			}

			val mediaCollection = mediaList.map { it.media }
			// The queue covers the whole list and starts at index; for example, index 2 of five
			// items queues all five and begins with the third.
			mediaPlayerService.playQueueOf(items = mediaCollection, audioOrigin = AudioOrigin.HIGHLIGHTS_PLAYLIST, initialIndex = index)
			if (isOpenFullMediaPlayer) {
				navigateToFullPlayer()
			}
			// Clears auto-start only on this path, so a later list emission cannot replace the
			// queue the user just chose.
			shouldStartPlaylist = false
		}
	}

	/**
	 * Rebuilds the chain through buildPlaylistFlow; auto-start happens again only if the flag is
	 * still set.
	 */
	fun reload() { stateHolder.reload() }

	private suspend fun openMedia(selectedMedia: OnDemandPlayableMedia, isOpenFullMediaPlayer: Boolean) {
		if (isOpenFullMediaPlayer) {
			navigateToFullPlayer()
		} else {
			mediaPlayerService.playMediaOf(selectedMedia, category = AudioCategory.ON_DEMAND, origin = AudioOrigin.HIGHLIGHTS_PLAYLIST)
		}
	}

	private suspend fun navigateToFullPlayer() {
		navRouter.navigate(HomeIntent.FullPlayer)
	}

	companion object {
		/**
		 * This key and the one below are read from the saved state at construction.
		 */
		const val GENRE_ID = "genreId"
		const val SHOULD_START_HIGHLIGHTS_PLAYLIST = "should_start_highlights_playlist"
	}
}
