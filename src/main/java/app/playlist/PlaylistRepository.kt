package app.playlist

import app.podcast.PodcastRepository
import app.util.materialize
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.OnDemandPlayableMedia
import com.prilano.seekr.model.Playlist
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Repository for the playlist API, with the playlist id being the differentiator
 */
class PlaylistRepository(
    private val apiService: DefaultApi,
    private val podcastRepository: PodcastRepository
) {
    /**
     * Observe the given playlist identifier content
     *
     * @param id the id referencing the desired playlist
     */
    fun observePlaylist(id: Int) = flow {
        // The playlist is fetched once per collection, so each new collector makes a new request.
        emit(Playlist.asAppModel(apiService.getPlaylist(id.toString())))
    }.materialize()

    /**
     * Observe the content referenced by the given playlist
     *
     * @param id the id referencing the desired playlist
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observePlaylistItems(id: Int): Flow<Result<List<OnDemandPlayableMedia>>> {
        return flow {
            val response = apiService.getPlaylistItems(id.toString())
            //convert response into list of flows for different items types and
            //combine the flows to one
            val list = response.mapNotNull { item ->
                when {
                    // Podcast episodes are checked first, so an item that has both an episode and
                    // a highlight is played as the episode.
                    item.podcastEpisode != null ->
                        podcastRepository.observeEpisodePlayback(item.podcastEpisode!!)
                    // Highlights are wrapped as one-value flows so they can be combined with the
                    // live episode flows.
                    item.audioHighlight != null ->
                        flowOf(AudioHighlight.asAppModel(item.audioHighlight!!))
                    else -> null
                }
            }.toTypedArray()

            // Only one value is ever emitted here, so flatMapLatest simply switches to the
            // combined item flow and follows its updates.
            emit(PlaylistItemsFlow(list))
        }.flatMapLatest { it }.materialize()
    }

    /**
     * Observe the list of playlists
     */
    fun observePlaylists() = flow {
        emit(apiService.getPlaylists().map { Playlist.asAppModel(it) })
    }.materialize()
}
