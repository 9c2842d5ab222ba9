/*
 * Passes a player state downstream only when its playback state is OnDemandPlaybackState.Playing.
 * Paused and all other states are dropped.
 */
package mediaplayer

import com.prilano.seekr.model.MediaPlayerState
import com.prilano.seekr.model.OnDemandPlaybackState
import kotlinx.coroutines.flow.FlowCollector

internal class PlayingStateCollector(
    private val collector: FlowCollector<MediaPlayerState>
) : FlowCollector<MediaPlayerState> {

    override suspend fun emit(value: MediaPlayerState) {
        if (value.playbackState is OnDemandPlaybackState.Playing) collector.emit(value)
    }
}
