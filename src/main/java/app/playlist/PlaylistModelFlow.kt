/*
 * Maps each section state from the source to one DrariFenState: a headered playlist with no items
 * becomes Empty, and anything else is wrapped as PlaylistsState.
 */
package app.playlist

import app.drarifen.DrariFenState
import app.drarifen.PlaylistsState as Loaded
import section.SectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PlaylistModelFlow(
    private val source: Flow<SectionState>
) : Flow<DrariFenState> {
    override suspend fun collect(collector: FlowCollector<DrariFenState>) {
        source.collect {
            collector.emit(
                when {
                    // Emptiness is checked only on HeaderedPlaylist, so other states pass through
                    // unchanged.
                    it is HeaderedPlaylist && it.items.isEmpty() -> DrariFenState.Empty
                    else -> Loaded(it)
                }
            )
        }
    }
}
