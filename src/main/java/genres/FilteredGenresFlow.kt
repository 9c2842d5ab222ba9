/*
 * Turns a stream of section states into DrariFenState values, replacing an empty genre list or an
 * error with DrariFenState.Empty when the matching flag is set, and otherwise wrapping the state
 * with the title.
 */
package genres

import app.drarifen.DrariFenState
import app.drarifen.GenreItem as SectionItem
import section.SectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredGenresFlow(
    private val sourceFlow: Flow<SectionState>,
    private val hideWhenEmpty: Boolean,
    private val hideOnError: Boolean,
    private val title: String,
) : Flow<DrariFenState> {
    override suspend fun collect(collector: FlowCollector<DrariFenState>) {
        sourceFlow.collect { state ->
            val filtered =
                when {
                    // Checked in order; loading and other states fall through to the wrapper, so
                    // hideWhenEmpty hides only an empty GenresState.
                    hideWhenEmpty && state is GenresState && state.genres.isEmpty() -> DrariFenState.Empty
                    hideOnError && state is SectionState.ErrorState -> DrariFenState.Empty
                    else -> SectionItem(title, state)
                }
            collector.emit(filtered)
        }
    }
}
