/*
 * Maps a flow of AudioMedia to PlayableMedia. Each collect re-collects the source and routes every
 * item through a MappedMediaCollector, which does the lookup.
 */
package mediaplayer

import app.audio.AudioMedia
import com.prilano.seekr.model.PlayableMedia
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedMediaFlow(
    private val source: Flow<AudioMedia>,
    private val mediaPlayerService: MediaPlayerService
) : Flow<PlayableMedia> {
    override suspend fun collect(collector: FlowCollector<PlayableMedia>) {
        source.collect(MappedMediaCollector(collector, mediaPlayerService))
    }
}
