/*
 * Turns a contests block into a flow of highlight states that is recomputed whenever its inputs
 * change. mapBlock picks one of two sources: contests carried inline in the block, or contests
 * observed from the repository by the block's genre filter. Both paths use stationFlow, the pinned
 * station decoded from stored JSON, and both wrap their result in a ContestsComponent whose title
 * is empty when the block has none.
 */
package app.drarifen

import app.config.PinnedStationKey
import app.config.UserDataStore
import app.contest.ContestRepository
import app.contests.ContestsState
import com.prilano.seekr.api.content.model.ContestsBlock
import com.prilano.seekr.api.infrastructure.Serializer
import com.prilano.seekr.model.ActionType
import com.prilano.seekr.model.Contest
import com.prilano.seekr.model.Station
import follow.FollowStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.drarifen.DrariFenState as AudioHighlightsState
import app.drarifen.ContestsComponent

class ContestBlockMapper(
    private val followService: FollowStore,
    private val contestRepository: ContestRepository,
    userDataStore: UserDataStore
) {
    /**
     * Every emission is a non-null Station, because a missing stored value or one that decodes to
     * null becomes Station.EMPTY.
     */
    private val stationFlow = userDataStore.get(PinnedStationKey.instance).decodeStation().defaultStation()

    fun mapBlock(block: ContestsBlock): Flow<AudioHighlightsState> =
        when {
            // A null or empty items list falls through to the repository, so a block with no
            // inline contests still maps to repository contests for its genre.
            !block.items.isNullOrEmpty() -> block.toContestComponentFromBlockItems()
            else -> block.toContestComponentFromContestRepository()
        }

    private fun ContestsBlock.toContestComponentFromContestRepository() =
        combine(
            contestRepository.observeContests(
                genre = filters?.genre
            ),
            stationFlow
        ) { result: Result<List<Contest>>, station ->
            result
                .onSuccess { contests ->
                    if (contests.isEmpty()) {
                        // An empty list and a failed result both map to Empty rather than to a
                        // component with no contests.
                        return@combine AudioHighlightsState.Empty
                    }
                    val sortedContests =
                        if (contestPinnedStationFirst == true) {
                            // sortedByDescending on a Boolean puts true first and keeps the
                            // original order otherwise, so [A, B pinned, C pinned] becomes [B, C,
                            // A]; a null flag counts as false and keeps the repository order.
                            contests.sortedByDescending { it.radioStations.any { station2 -> station2.id == station.id } }
                        } else {
                            contests
                        }

                    return@combine ContestsComponent(
                        ContestsState(
                            title = title ?: "",
                            actionType = ActionType.VIEW_ALL,
                            contests = sortedContests
                        )
                    )
                }.onFailure {
                    return@combine AudioHighlightsState.Empty
                }
            return@combine AudioHighlightsState.Empty
        }

    private fun ContestsBlock.toContestComponentFromBlockItems(): Flow<AudioHighlightsState> =
        combine(
            followService.stationsFlow,
            followService.genresFlow,
            stationFlow
        ) { followedStationIds, followedGenreIds, station ->
            val contests =
                items!!.map {
                    // items is non-null here because mapBlock only takes this path when it is
                    // non-empty; every item is mapped again whenever the follows or the pinned
                    // station change.
                    Contest.asAppModel(
                        contest = it,
                        followedStationIds = followedStationIds,
                        followedGenreIds = followedGenreIds,
                        selectedStationId = station.id
                    )
                }

            return@combine ContestsComponent(
                ContestsState(
                    title = title ?: "",
                    actionType = ActionType.VIEW_ALL,
                    contests = contests
                )
            )
        }

    /**
     * A null stored string stays null without parsing; any other value is parsed into a Station by
     * Moshi.
     */
    private fun Flow<String?>.decodeStation() =
        this.map {
            it?.let {
                Serializer.moshi
                    .adapter(Station::class.java)
                    .fromJson(it)
            }
        }

    private fun Flow<Station?>.defaultStation() =
        this.map {
            it ?: Station.EMPTY
        }
}
