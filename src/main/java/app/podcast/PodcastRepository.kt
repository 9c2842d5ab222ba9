/*
 * Builds podcast and episode app models by joining one-off API fetches with live follow and
 * playback-position streams. Each API call sits in a flow that emits once, and combine reruns the
 * mapping whenever a follow set or stored position changes, so the same fetched data is mapped
 * again without another request. Most public read methods end in materialize. Writes such as
 * follow toggles and position saves are suspend calls passed straight to the follow store or the
 * playback source.
 */
package app.podcast

import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.api.content.model.PodcastEpisode as ApiPodcastEpisode
import com.prilano.seekr.model.PagingPodcastEpisodes
import com.prilano.seekr.model.PlaybackPosition
import com.prilano.seekr.model.Podcast
import com.prilano.seekr.model.PodcastEpisode
import follow.FollowStore
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import app.util.materialize

class PodcastRepository(
    private val apiService: DefaultApi,
    private val podcastDataStore: PlaybackPositionSource,
    private val followService: FollowStore,
) {
    /**
     * combine emits nothing until the API list and both follow flows have each emitted once. After
     * that, a change in either follow set maps the same fetched list again with the new ids.
     */
    fun observeFollowedPodcasts() = combine(
        flow {
            emit(apiService.getPodcasts())
        },
        followService.podcastsFlow,
        followService.genresFlow,
    ) { podcasts, podcastIds, genreIds ->
        podcasts.map { Podcast.asAppModel(it, podcastIds, genreIds) }
    }.materialize()

    fun getEpisodesPage(
        podcastId: Int,
        episodeId: Int,
    ) =
        podcastDataStore.observePlaybackPosition(episodeId, podcastId)

    /**
     * Upstream emits a single episode, so transformLatest never cancels anything. It keeps
     * collecting that episode's playback stream for as long as the result is collected.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getLatestEpisode(podcastId: Int) = flow {
        emit(apiService.getSingleLatestEpisode(podcastId.toString()))
    }.transformLatest { episode ->
        emitAll(
            observeEpisodePlayback(episode)
        )
    }.materialize()

    /**
     * If the positions value is not a success, an empty map is used, so the page still lists its
     * episodes but without playback positions.
     */
    fun getPodcastEpisodes(podcast: Podcast, page: Int, size: Int) = combine(
        flow {
            emit(apiService.getPodcastEpisodes(podcast.id.toString(), page, size))
        },
        podcastDataStore.observePodcastPositions(podcast.id),
    ) { pagedEpisodes, playbackPosition ->
        PagingPodcastEpisodes.asAppModel(pagedEpisodes, podcast, playbackPosition.getOrElse { mapOf() })
    }.materialize()

    fun getPodcast(podcastId: Int) =
        combine(
            flow {
                emit(apiService.getPodcast(podcastId.toString()))
            },
            followService.podcastsFlow,
            followService.genresFlow,
        ) { podcast, podcastIds, genreIds ->
            Podcast.asAppModel(podcast, podcastIds, genreIds)
        }.materialize()

    fun getPodcastsByGenre(genreId: String) =
        combine(
            flow {
                emit(apiService.getPodcasts(genreId))
            },
            followService.podcastsFlow,
            followService.genresFlow,
        ) { podcasts, podcastIds, genreIds ->
            podcasts.map { Podcast.asAppModel(it, podcastIds, genreIds) }
        }.materialize()

    fun getCachedPodcasts() =
        podcastDataStore.observeRecentPodcasts()


    /**
     * Each time the stored position changes, the same API episode is mapped again. A position
     * value that is not a success gives null to asAppModel.
     */
    fun observeEpisodePlayback(apiPodcastEpisode: ApiPodcastEpisode): Flow<PodcastEpisode> {
        val episodeId = apiPodcastEpisode.id
        // distinctUntilChanged drops repeated equal position values, so an unchanged position does
        // not emit a duplicate episode model.
        val playbackFlow = getEpisodesPage(apiPodcastEpisode.podcastId, episodeId).distinctUntilChanged()
        return flow {
            playbackFlow.collect {
                emit(PodcastEpisode.asAppModel(apiPodcastEpisode, it.getOrNull()))
            }
        }
    }

    /**
     * The call is passed to the playback source without changing the episode or the position.
     */
    suspend fun savePlaybackPosition(episode: PodcastEpisode, position: PlaybackPosition) =
        podcastDataStore.savePlaybackPosition(episode, position)

    /**
     * The store decides whether this adds or removes the genre. Flows built from genresFlow then
     * map their data again with the new set.
     */
    suspend fun toggleGenreFollow(genreId: Int) {
        followService.toggleGenre(genreId)
    }

    suspend fun togglePodcastFollow(podcastId: Int) {
        followService.togglePodcast(podcastId)
    }

    suspend fun getPlaybackPosition(episode: PodcastEpisode) =
        podcastDataStore.addRecentPodcast(episode.podcastId)
}
