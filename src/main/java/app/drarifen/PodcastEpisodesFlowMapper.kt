/*
 * Turns a podcast episodes block into a live stream of section states for the screen. When the
 * block lists items, each item's playback is observed and turned into a stateful episode. When it
 * has no items, the favorite and podcast-id filters each supply the latest episode per podcast.
 * The per-source streams are combined, flattened and wrapped by buildSection.
 */
package app.drarifen

import follow.FollowStore
import com.prilano.seekr.api.content.model.PodcastEpisodesBlock
import com.prilano.seekr.model.StatefulOnDemandMedia
import com.prilano.seekr.model.asStatefulEpisodeFlow
import mediaplayer.MediaPlayerService
import app.episodes.EpisodesState
import app.util.flattenLazy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import app.drarifen.DrariFenState
import app.drarifen.EpisodesComponent
import app.podcast.PodcastRepository

class PodcastEpisodesFlowMapper(
    private val followService: FollowStore,
    private val podcastRepository: PodcastRepository,
    private val mediaPlayerService: MediaPlayerService
) {

    private fun flowsForIds(ids: Iterable<Int>, mediaPlayerService: MediaPlayerService): Flow<List<StatefulOnDemandMedia>> {

        // With no ids, one empty list is emitted at once, so callers still get a value.
        if (ids.none()) return flowOf(emptyList())
        // Failed lookups are carried as failed results and left out of the combined list
        return combine(ids.map {
            podcastRepository.getLatestEpisode(it)
                .map { result -> result.map { episode -> episode.asStatefulEpisodeFlow(mediaPlayerService) } }
                .flattenLazy()

        }) {
            it.mapNotNull { it.getOrNull() }.toList()

        }

    }


    private fun flowForPodcastIds(podcastIds: List<String>?): Flow<List<StatefulOnDemandMedia>> {

        // A null id list counts as empty; each id must parse as an Int, or toInt throws.
        return flowsForIds(podcastIds?.map { it.toInt() } ?: emptyList(), mediaPlayerService)

    }

    private fun flowForFavorites(): Flow<List<StatefulOnDemandMedia>> {
        // Whenever the followed podcast set changes, the previous combined lookup is cancelled and
        // one for the new set starts.
        return followService.podcastsFlow.transformLatest {
            emitAll(flowsForIds(it, mediaPlayerService))
        }
    }

    fun flowForBlock(block: PodcastEpisodesBlock): Flow<DrariFenState> {

        // Explicit items take precedence, and the filters are not consulted at all.
        if (!block.items.isNullOrEmpty()) {
            val flow = combine(block.items.map { it ->
                podcastRepository.observeEpisodePlayback(it)
                    .transformLatest {
                        // Each new playback value replaces the earlier episode's state stream.
                        emitAll(it.asStatefulEpisodeFlow(mediaPlayerService))
                    }
            }) { it.toList() }

            return flow.map {
                buildSection(it,block.title ?: "")
            }
        }

        val flows = mutableListOf<Flow<List<StatefulOnDemandMedia>>>()
        if (block.filters?.favorite == true) {
            flows.add(flowForFavorites())
        }

        if (!block.filters?.podcastIds.isNullOrEmpty()) {
            flows.add(flowForPodcastIds(block.filters?.podcastIds))
        }

        // With neither items nor an active filter, the block yields a single Empty state.
        if (flows.isEmpty()) {
            return flowOf(DrariFenState.Empty)
        }

        return combine(flows) {
            // The lists are concatenated in the order the flows were added: favorites first, then
            // podcast ids.
            buildSection(it.toList().flatten(), block.title ?: "")
        }
    }

    private fun buildSection(list: List<StatefulOnDemandMedia>, s: String): DrariFenState {
        // A missing title becomes an empty string, and an empty episode list always maps to Empty.
        return if (list.isEmpty()) DrariFenState.Empty else
            EpisodesComponent(EpisodesState(s, list))
    }

}
