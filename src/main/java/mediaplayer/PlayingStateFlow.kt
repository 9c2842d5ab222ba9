/*
 * Gives a flow of only the Playing states, applying a PlayingStateCollector on each collection of
 * the source.
 */
package mediaplayer

import com.prilano.seekr.model.MediaPlayerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PlayingStateFlow(
    private val source: Flow<MediaPlayerState>
) : Flow<MediaPlayerState> {

    override suspend fun collect(collector: FlowCollector<MediaPlayerState>) {
        source.collect(PlayingStateCollector(collector))
    }
}
