/*
 * Wraps a downstream collector so that each AudioMedia it receives is turned into PlayableMedia by
 * the service's findStationByUrl before being passed on.
 */
package mediaplayer

import app.audio.AudioMedia
import com.prilano.seekr.model.PlayableMedia
import kotlinx.coroutines.flow.FlowCollector

internal class MappedMediaCollector(
    private val collector: FlowCollector<PlayableMedia>,
    private val mediaPlayerService: MediaPlayerService
) : FlowCollector<AudioMedia> {
    override suspend fun emit(value: AudioMedia) {
        collector.emit(mediaPlayerService.findStationByUrl(value))
    }
}
