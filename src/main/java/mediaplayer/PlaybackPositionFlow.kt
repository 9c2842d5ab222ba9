/*
 * Gives a flow of valid playback positions from a flow of player states. Each collect collects the
 * source once through a PlaybackPositionCollector.
 */
package mediaplayer

import com.prilano.seekr.model.MediaPlayerState
import com.prilano.seekr.model.PlaybackPosition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PlaybackPositionFlow(
    private val source: Flow<MediaPlayerState>
) : Flow<PlaybackPosition> {
    override suspend fun collect(collector: FlowCollector<PlaybackPosition>) {
        source.collect(PlaybackPositionCollector(collector))
    }
}
