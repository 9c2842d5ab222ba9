/*
 * Turns a media-player state into a call on MediaPlayerService, choosing the call from the
 * playback state and tagging it with where the player is shown. syncState launches the work in the
 * caller's scope and returns at once. The private handlers choose between trackAudioLaunchOf and
 * playMediaOf, and they make no call while buffering. The origin is FULL_MEDIA_PLAYER when
 * isInFullMediaPlayer is true and STICKY_MEDIA_PLAYER otherwise.
 */
package mediaplayer

import app.audio.AudioCategory
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.model.LiveMediaPlayerState
import com.prilano.seekr.model.LivePlaybackState
import com.prilano.seekr.model.MediaPlayerState
import com.prilano.seekr.model.OnDemandMediaPlayerState
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.OnDemandPlayableMedia
import com.prilano.seekr.model.PlayableMedia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlaybackController(private val mediaPlayerService: MediaPlayerService) {

    /**
     * The launched job is not returned, so a caller cannot await one sync. Cancelling the scope
     * cancels it. A state that is neither live nor on-demand makes no call.
     */
    fun syncState(state: MediaPlayerState, scope: CoroutineScope, isInFullMediaPlayer: Boolean) {
        scope.launch {
            when (state) {
                is LiveMediaPlayerState -> handleLive(state.playbackState, state.currentMedia, isInFullMediaPlayer)
                is OnDemandMediaPlayerState -> handleOnDemand(state.playbackState, state.currentMedia, isInFullMediaPlayer)
            }
        }
    }

    private suspend fun handleLive(
        state: LivePlaybackState,
        media: PlayableMedia,
        isInFullMediaPlayer: Boolean,
    ) {
        val origin = if (isInFullMediaPlayer) AudioOrigin.FULL_MEDIA_PLAYER else AudioOrigin.STICKY_MEDIA_PLAYER
        when (state) {
            // Live audio that is playing is only tracked, with category LIVE and no resume flag.
            LivePlaybackState.Playing -> mediaPlayerService.trackAudioLaunchOf(
                media = media, category = AudioCategory.LIVE, origin = origin,
            )
            // A stopped live stream calls playMediaOf instead of tracking, and no category is
            // passed.
            LivePlaybackState.Stopped -> mediaPlayerService.playMediaOf(
                media = media, origin = origin,
            )
            // Buffering makes no service call.
            LivePlaybackState.Buffering -> Unit
        }
    }

    private fun handleOnDemand(
        state: OnDemandPlaybackState,
        media: OnDemandPlayableMedia,
        isInFullMediaPlayer: Boolean,
    ) {
        val origin = if (isInFullMediaPlayer) AudioOrigin.FULL_MEDIA_PLAYER else AudioOrigin.STICKY_MEDIA_PLAYER
        // For example, Paused gives a tracked launch with isResume = true, and Buffering does
        // nothing. Every other on-demand state is tracked without the resume flag.
        when (state) {
            is OnDemandPlaybackState.Paused -> mediaPlayerService.trackAudioLaunchOf(
                media = media, category = AudioCategory.ON_DEMAND, isResume = true, origin = origin,
            )
            is OnDemandPlaybackState.Buffering -> Unit
            else -> mediaPlayerService.trackAudioLaunchOf(
                media = media, category = AudioCategory.ON_DEMAND, origin = origin,
            )
        }
    }

}
