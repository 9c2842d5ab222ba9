/*
 * Turns a repository stream of audio highlight lists into a stream of DrariFenState values. For
 * each emitted list, every item is mapped to its own media flow through mediaPlayerService and the
 * flows are combined. The combined list goes through sectionized with a HighlightsState builder.
 * An empty HighlightsState becomes DrariFenState.Empty, and any other value is wrapped in
 * DrariFenLoaded. The two public getters only choose which repository flow and title feed this
 * pipeline.
 */
package app.highlights

import app.drarifen.DrariFenLoaded
import app.drarifen.DrariFenState
import section.sectionized
import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.StatefulOnDemandMedia
import com.prilano.seekr.model.asStatefulOnDemandMediaFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import mediaplayer.MediaPlayerService

class DrariFenProvider(
    private val repository: AudioHighlightRepository,
    private val mediaPlayerService: MediaPlayerService,
) {

    private fun buildHighlights(
        flow: Flow<Result<List<AudioHighlight>>>,
        title: String = "Audio Highlights",
    ): Flow<DrariFenState> {
        return flow
            .transformLatest { highlightsResult ->
                val flowResult = highlightsResult.fold(
                    onSuccess = { highlights ->
                        if (highlights.isEmpty()) {
                            // combine over zero flows emits nothing, so an empty list needs its
                            // own single emission to reach the Empty state.
                            flowOf(Result.success(emptyList<StatefulOnDemandMedia>()))
                        } else {
                            highlights
                                .map { it.asStatefulOnDemandMediaFlow(mediaPlayerService) }
                                .let { highlightFlows ->
                                    combine(highlightFlows) { highlightResults ->
                                        Result.success(highlightResults.toList())
                                    }
                                }
                        }
                    },
                    onFailure = {
                        // A failed load is shown like an empty one
                        flowOf(Result.success(emptyList<StatefulOnDemandMedia>()))
                    },
                )

                emitAll(flowResult)
            }
            .sectionized { highlightsResult ->
                HighlightsState(
                    title = title,
                    highlights = highlightsResult.getOrThrow(),
                )
            }
            .map {
                // Only a HighlightsState with no items maps to Empty; every other value from
                // sectionized is wrapped as loaded.
                if (it is HighlightsState && it.highlights.isEmpty())
                    DrariFenState.Empty
                else
                    DrariFenLoaded(it)
            }
    }

    fun getShowHighlights(title: String, radioShowId: String): Flow<DrariFenState> {
        return buildHighlights(
            repository.getRadioShowHighlightsWithSelection(radioShowId),
            title,
        )
    }

    fun getStationHighlights(radioStationId: String): Flow<DrariFenState> {
        return buildHighlights(
            repository.getFilteredHighlights(radioStationId),
        )
    }
}
