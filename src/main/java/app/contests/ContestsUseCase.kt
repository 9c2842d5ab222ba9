/*
 * Turns contest results from a repository flow into section states for a screen. Each load first
 * emits a loading state and then one state for each result the source flow emits. A failed Result
 * is rethrown by getOrThrow, so the catch handler takes over and the source is no longer
 * collected. The two builders share this shape: the header variant carries a subtitle and wraps
 * states differently. The station variant filters the genre stream before passing it on.
 */
package app.contests

import app.contest.ContestRepository
import app.drarifen.DrariFenState
import app.drarifen.ContestsComponent
import app.drarifen.HomeContestsItem
import section.SectionState
import com.prilano.seekr.model.ActionType
import com.prilano.seekr.model.Contest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ContestsUseCase(
    val contestRepository: ContestRepository,
) {
    /**
     * The "Contests" title applies only when the caller omits it, while actionType must always be
     * given.
     */
    fun loadContests(
        source: Flow<Result<List<Any>>>,
        title: String = "Contests",
        actionType: ActionType
    ): Flow<DrariFenState> = flow {
        // This passes through the map below as a non-ContestsState, so it gets wrapped in
        // ContestsComponent too.
        emit(SectionState.LoadingState)

        // Each new result emits a fresh state, so later repository updates replace the earlier
        // list downstream.
        source.collect { result ->
            val list = result.getOrThrow()
            emit(
                ContestsState(
                    title = title,
                    actionType = actionType,
                    contests = list
                )
            )
        }
    }.catch(contestsErrorHandler()).map {
        // An empty contest list collapses to the empty highlight state
        when {
            it is ContestsState && it.contests.isEmpty() -> DrariFenState.Empty
            else -> ContestsComponent(it)
        }
    }

    fun loadContestsWithHeader(
        source: Flow<Result<List<Contest>>>,
        title: String,
        subtitle: String
    ): Flow<DrariFenState> = flow {
        emit(SectionState.LoadingState)

        source.collect { result ->
            val list = result.getOrThrow()
            emit(
                ContestsLoaded(
                    title = title,
                    subtitle = subtitle,
                    contests = list
                )
            )
        }
    }.catch(contestsErrorHandler()).map {
        when {
            // The same empty rule as loadContests applies here, and loading or handler-emitted
            // states fall through to HomeContestsItem.
            it is ContestsLoaded && it.contests.isEmpty() -> DrariFenState.Empty
            else -> HomeContestsItem(it)
        }
    }

    fun contestsWithTitle(title: String, subtitle: String): Flow<DrariFenState> {
        // This reads the whole genre stream unfiltered, unlike contestsForStation.
        return loadContestsWithHeader(
            contestRepository.observeContestsByGenre(),
            title = title,
            subtitle = subtitle
        )
    }

    /**
     * The running contests that list the station. The default "Contests" title is used, with a
     * view-all action.
     */
    fun contestsForStation(stationId: String): Flow<DrariFenState> =
        loadContests(
            contestRepository.observeContestsByGenre().map { result ->
                result.map { contests -> contests.filter { contest -> contest.radioStations.any { it.id.toString() == stationId } } }
            },
            actionType = ActionType.VIEW_ALL
        )
}
