package mediaplayer

import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.model.PlayableMedia
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import util.throttle

/**
 * Each emitted genre ID triggers a station fetch and restarts playback of the given media within
 * the new list.
 */
internal class StationMediaCollector(
    private val mediaPlayerService: MediaPlayerService,
    private val allGenres: Boolean,
    private val media: PlayableMedia,
    private val origin: AudioOrigin
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) = emitMediaList(value)

    private suspend fun emitMediaList(genreId: Int) {
        // Fetch stations from the repository based on whether all genres are allowed or specific genre ID is used
        val stationsResult = mediaPlayerService.radioRepository.getNowPlayingStations(
            genreSlugText = if (allGenres) null else genreId.toString()
        ).throttle().first()

        // Check if stations fetching was successful
        if (stationsResult.isFailure) return

        // Emit the fetched stations and start playback
        val stations = stationsResult.getOrThrow()
        // Stations are published before playback starts, so observers see the list that playback
        // indexes into.
        mediaPlayerService.stations.emit(value = stations)

        // Find the index of the media in the fetched stations
        val index = mediaPlayerService.highlightIndex(items = stations, target = media)
        // The index comes from the list just fetched, so it matches the list passed here.
        mediaPlayerService.playStations(false, initialIndex = index, initialItems = stations, audioOrigin = origin)
    }
}
