/*
 * Turns the repository's stream of followed podcasts into highlight states for a titled section.
 * podcastsByTitle passes the repository flow to withPodcastState, which builds two layers. The
 * inner flow emits a loading state and then maps each Result to a podcast section state through
 * PodcastEmitter, routing thrown failures to SectionErrorHandler. PodcastStateFlow then maps every
 * section state to an AudioHighlightsState. Nothing runs until something collects, and each
 * collection subscribes to the repository again.
 */
package app.podcast.ui

import app.podcast.PodcastRepository
import com.prilano.seekr.model.ActionType
import com.prilano.seekr.model.Podcast
import app.drarifen.DrariFenState as AudioHighlightsState
import app.drarifen.PodcastsItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import section.SectionErrorHandler
import section.SectionState

class PodcastListUseCase(
    private val podcastRepository: PodcastRepository
) {
    /**
     * The add prompt is set to false here, so an empty followed list becomes
     * AudioHighlightsState.Empty instead of a section.
     */
    fun podcastsByTitle(title: String): Flow<AudioHighlightsState> =
        podcastRepository
            .observeFollowedPodcasts()
            .withPodcastState(
                title = title,
                shouldDisplayAddContentView = false,
                actionType = ActionType.NONE
            )

    /**
     * This is a member extension, so it can only be called with a PodcastListUseCase in scope.
     */
    fun Flow<Result<List<Podcast>>>.withPodcastState(
        title: String,
        shouldDisplayAddContentView: Boolean,
        actionType: ActionType
    ): Flow<AudioHighlightsState> {
        return PodcastStateFlow(
            flow {
                // Loading is emitted before the repository is collected, so the first state seen
                // downstream is loading, wrapped by PodcastStateEmitter into a PodcastsItem with
                // the title.
                emit(SectionState.LoadingState)
                // This collect runs on the receiver flow. The builder's own collector is passed in
                // as this, so mapped states reach the same output.
                collect(
                    PodcastEmitter(
                        collector = this,
                        shouldDisplayAddContentView = shouldDisplayAddContentView,
                        actionType = actionType
                    )
                )
            }.catch(SectionErrorHandler()),
            shouldDisplayAddContentView = shouldDisplayAddContentView,
            title = title
        )
    }

    /**
     * getOrThrow rethrows a failed Result, so failures leave this emitter as exceptions and reach
     * the catch operator instead of being emitted.
     */
    private class PodcastEmitter(
        private val collector: FlowCollector<SectionState>,
        private val shouldDisplayAddContentView: Boolean,
        private val actionType: ActionType
    ) : FlowCollector<Result<List<Podcast>>> {
        override suspend fun emit(value: Result<List<Podcast>>) {
            val sectionState = PodcastsState(
                podcasts = value.getOrThrow(),
                displayAddPrompt = shouldDisplayAddContentView,
                viewAll = actionType
            )
            collector.emit(sectionState)
        }
    }

    /**
     * This is a hand-written Flow that collects upstream again on every collect call and maps each
     * item one to one, with no buffering.
     */
    private class PodcastStateFlow(
        private val upstream: Flow<SectionState>,
        private val shouldDisplayAddContentView: Boolean,
        private val title: String
    ) : Flow<AudioHighlightsState> {
        override suspend fun collect(collector: FlowCollector<AudioHighlightsState>) {
            upstream.collect(
                PodcastStateEmitter(
                    collector = collector,
                    shouldDisplayAddContentView = shouldDisplayAddContentView,
                    title = title
                )
            )
        }

        private class PodcastStateEmitter(
            private val collector: FlowCollector<AudioHighlightsState>,
            private val shouldDisplayAddContentView: Boolean,
            private val title: String
        ) :
            FlowCollector<SectionState> {
            override suspend fun emit(value: SectionState) {
                // Example: with the add prompt off, a PodcastsState holding zero podcasts gives
                // Empty. The same state with the prompt on, or with one podcast, gives
                // PodcastsItem(title, state).
                val displayEmptyContent =
                    !shouldDisplayAddContentView && value is PodcastsState && value.podcasts.isEmpty()

                collector.emit(
                    when {
                        displayEmptyContent -> AudioHighlightsState.Empty
                        // An ErrorState yields the same Empty output as an empty list. Any other
                        // state, including loading, is wrapped with the title.
                        value is SectionState.ErrorState -> AudioHighlightsState.Empty
                        else -> PodcastsItem(title, value)
                    }
                )
            }
        }
    }

    companion object
}
