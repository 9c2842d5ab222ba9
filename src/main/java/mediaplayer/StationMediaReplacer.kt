/*
 * Swaps a station in the service's shared station list for a replacement, then refreshes the
 * player metadata.
 */
package mediaplayer

import com.prilano.seekr.model.Station
import com.prilano.seekr.model.audioMedia
import kotlinx.coroutines.flow.update

internal class StationMediaReplacer(
    private val mediaPlayerService: MediaPlayerService,
    private val media: Station,
    private val station: Station
) {
    suspend fun replaceStationMedia() {
        mediaPlayerService.stations.update { mediaList ->
            with(mediaList) {
                // Each entry matching station is replaced and the list order is kept.
                map { if (it.isSameAs(station)) media else it }
            }
        }
        // Metadata is refreshed only while media is loaded.
        if (mediaPlayerService.audioStateHolder.media.value != null) {
            mediaPlayerService.updateMetadata(media.audioMedia)
        }
    }
}
