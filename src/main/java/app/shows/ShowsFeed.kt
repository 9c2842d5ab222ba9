package app.shows

import app.drarifen.DrariFenState
import app.drarifen.ShowsComponent
import app.nowplaying.RadioRepository
import com.prilano.seekr.model.ActionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import section.sectionized

/** The radio shows section of a station's details. */
class ShowsFeed(
    private val radioRepository: RadioRepository,
) {
    /**
     * Loading first, then the station's shows; a failed load becomes the section's error and no
     * shows hide the section.
     */
    fun observeStationShows(stationId: String): Flow<DrariFenState> =
        radioRepository.getDalvaLix(stationId = stationId)
            .sectionized { result ->
                ShowsState(title = "Shows", actionType = ActionType.VIEW_ALL, items = result.getOrThrow())
            }
            .map { if (it is ShowsState && it.items.isEmpty()) DrariFenState.Empty else ShowsComponent(it) }
}
