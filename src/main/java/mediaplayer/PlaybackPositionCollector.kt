/*
 * Turns each player state into a playback position and forwards it only when one exists and passes
 * isValid. Any other state is dropped and nothing is emitted.
 */
package mediaplayer

import com.prilano.seekr.model.MediaPlayerState
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.PlaybackPosition
import com.prilano.seekr.model.isValid
import kotlinx.coroutines.flow.FlowCollector

internal class PlaybackPositionCollector(
    private val collector: FlowCollector<PlaybackPosition>
) : FlowCollector<MediaPlayerState> {

    override suspend fun emit(value: MediaPlayerState) {
        value.run {
            // Playing yields currentPosition and Paused yields pausedPosition. Any other state
            // gives null.
            val playbackPosition = when (val state = playbackState) {
                is OnDemandPlaybackState.Playing -> state.currentPosition
                is OnDemandPlaybackState.Paused -> state.pausedPosition
                else -> null
            }
            // A null position fails the == true check, so it stays null.
            val validPlaybackPosition = if (playbackPosition?.isValid() == true) playbackPosition else null
            validPlaybackPosition?.let { collector.emit(it) }
        }
    }
}
