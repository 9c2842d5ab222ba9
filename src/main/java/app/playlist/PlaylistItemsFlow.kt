package app.playlist

import com.prilano.seekr.model.OnDemandPlayableMedia
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEmpty

/**
 * Flow that transforms content within different playlist items into a flow representing the
 * playlist content itself.
 *
 * @param flows array of flows backing the actual content
 */
internal class PlaylistItemsFlow(
    private val flows: Array<Flow<OnDemandPlayableMedia>>
) : Flow<List<OnDemandPlayableMedia>> {
    override suspend fun collect(collector: FlowCollector<List<OnDemandPlayableMedia>>) {
        // The list keeps the playlist order and is re-emitted whenever any item flow changes. With
        // zero flows, combine emits nothing, so an empty playlist gives the empty list.
        combine(*flows) { it.toList() }.onEmpty { emit(emptyList()) }.collect(collector)
    }
}
