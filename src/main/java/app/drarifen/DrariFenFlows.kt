package app.drarifen

import app.config.PinnedStationKey
import app.config.UserDataStore
import app.highlights.AudioHighlightRepository
import app.highlights.HighlightsState
import com.prilano.seekr.api.content.model.DrariFenBlock
import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.Station
import com.prilano.seekr.model.StatefulOnDemandMedia
import com.prilano.seekr.model.asStatefulOnDemandMediaFlow
import follow.FollowStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import mediaplayer.MediaPlayerService
import section.sectionized

/**
 * Builds a page's audio highlights block: the block's own items without those already played, or
 * the highlights of its genre filter, in the filter's order when it gives one.
 */
class DrariFenFlows(
    private val repository: AudioHighlightRepository,
    private val followService: FollowStore,
    private val mediaPlayerService: MediaPlayerService,
    userDataStore: UserDataStore,
) {
    /**
     * A missing pinned station maps to Station.EMPTY rather than null, so the pinned-first sort
     * needs no null check.
     */
    private val pinnedStation = userDataStore.getJson<Station>(PinnedStationKey.instance).map { it ?: Station.EMPTY }

    /**
     * Loading first, then the highlights with their playback state; a failed load becomes the
     * section's error and no highlights hide the block.
     */
    fun blockHighlights(block: DrariFenBlock): Flow<DrariFenState> {
        val filters = block.filters
        // Priority: explicit block items win, then a genre filter with an order, then the genre
        // alone, which may be null.
        val highlights = when {
            !block.items.isNullOrEmpty() ->
                repository.getHighlightsExcluding(block.items.map { AudioHighlight.asAppModel(it) })
            filters?.orderby != null -> repository.getOrderedHighlights(filters.genre, filters.orderby)
            else -> repository.getDrariFen(filters?.genre)
        }
        // A change to followed stations, followed shows or the pinned station reruns the filter
        // and sort on the latest highlights result.
        return combine(
            highlights,
            followService.stationsFlow,
            followService.showsFlow,
            pinnedStation,
        ) { result, stationIds, showIds, station ->
            result.map { list ->
                // The followed filter keeps highlights of followed shows or stations.
                val kept = if (filters?.followed == true) {
                    // A highlight with null radioStationIds can match only by its show id.
                    list.filter { it.radioShowId in showIds || it.radioStationIds.orEmpty().any { id -> id in stationIds } }
                } else {
                    list
                }
                // Stable, so each group keeps the fetched order.
                if (block.highlightPinnedStationFirst == true) {
                    // Sorting descending on a Boolean puts true first; e.g. [A, P, B, Q] with P
                    // and Q pinned becomes [P, Q, A, B].
                    kept.sortedByDescending { station.id in it.radioStationIds.orEmpty() }
                } else {
                    kept
                }
            }
        }.transformLatest { result ->
            val list = result.getOrThrow()
            // getOrThrow rethrows a failed load so it becomes the section's error; transformLatest
            // cancels the previous list's inner combine.
            emitAll(
                if (list.isEmpty()) {
                    // combine over no flows completes without emitting, so an empty result is sent
                    // as one empty list instead.
                    flowOf(emptyList())
                } else {
                    combine(list.map { it.asStatefulOnDemandMediaFlow(mediaPlayerService) }) { it.toList() }
                },
            )
        }.sectionized { media: List<StatefulOnDemandMedia> ->
            HighlightsState(title = block.title.orEmpty(), highlights = media)
        }.map {
            // Only an empty loaded list hides the block; loading and error states pass through
            // wrapped.
            if (it is HighlightsState && it.highlights.isEmpty()) DrariFenState.Empty else DrariFenLoaded(it)
        }
    }
}
