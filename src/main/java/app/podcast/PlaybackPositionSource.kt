package app.podcast

import com.prilano.seekr.model.PlaybackPosition
import com.prilano.seekr.model.PodcastEpisode
import kotlinx.coroutines.flow.Flow

/**
 * Where podcast playback positions and the recently played podcasts are kept.
 */
interface PlaybackPositionSource {
    /** Positions of the podcast's episodes, by episode id. */
    fun observePodcastPositions(podcastId: Int): Flow<Result<Map<Int, PlaybackPosition>>>

    /**
     * Failures arrive as Result values in the flow, not as exceptions thrown to the collector.
     */
    fun observePlaybackPosition(episodeId: Int, podcastId: Int): Flow<Result<PlaybackPosition?>>

    /**
     * Suspends and returns a Result, so callers check for failure instead of catching an
     * exception.
     */
    suspend fun addRecentPodcast(podcastId: Int): Result<Unit>

    suspend fun savePlaybackPosition(episode: PodcastEpisode, position: PlaybackPosition): Result<Unit>

    /** Ids of the recently played podcasts, newest first. */
    fun observeRecentPodcasts(): Flow<Result<List<Int>>>
}
