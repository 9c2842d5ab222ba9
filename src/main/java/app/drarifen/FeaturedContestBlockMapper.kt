/*
 * Turns a featured contest block into a flow that shows the block's single contest only when the
 * user's stored location id matches one of the contest's locations, and Empty otherwise. It
 * combines the followed stations and genres, the pinned station (decoded from stored JSON, with
 * Station.EMPTY as fallback) and the location id, so the result is recomputed whenever any of
 * these changes.
 */
package app.drarifen

import app.config.LocationKey
import app.config.PinnedStationKey
import app.config.UserDataStore
import com.prilano.seekr.api.content.model.FeaturedContestBlock
import com.prilano.seekr.api.infrastructure.Serializer
import com.prilano.seekr.model.ActionType
import com.prilano.seekr.model.Contest
import com.prilano.seekr.model.Station
import contest.FeaturedContestState
import follow.FollowStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.drarifen.DrariFenState as AudioHighlightsState
import app.drarifen.FeaturedContestItem

class FeaturedContestBlockMapper(
    private val followService: FollowStore,
    userDataStore: UserDataStore
) {
    val contestsFlow = userDataStore.get(PinnedStationKey.instance).decodeStation().defaultStation()

    // stored location id, matched against the contest's locations
    val featuredFlow = userDataStore.get(LocationKey.instance)

    /**
     * combine emits nothing until all four flows have emitted at least once.
     */
    fun mapFeaturedBlock(block: FeaturedContestBlock): Flow<AudioHighlightsState> =
        combine(
            followService.stationsFlow,
            followService.genresFlow,
            contestsFlow,
            featuredFlow
        ) { followedStationIds, followedGenreIds, station, geofenceId ->
            if (geofenceId == null || !block.contest.locations.any { it.id == geofenceId }) {
                // For example, a stored id X checked against locations [Y, Z] yields Empty, and so
                // does having no stored location at all.
                return@combine AudioHighlightsState.Empty
            }

            return@combine FeaturedContestItem(
                FeaturedContestState(
                    title = block.title ?: "",
                    actionType = ActionType.VIEW_ALL,
                    contest =
                        Contest.asAppModel(
                            contest = block.contest,
                            followedStationIds = followedStationIds,
                            followedGenreIds = followedGenreIds,
                            selectedStationId = station.id
                        )
                )
            )
        }

    private fun Flow<String?>.decodeStation() =
        this.map {
            // Null stays null without parsing; defaultStation then replaces null with
            // Station.EMPTY, so station.id is always available in the combine above.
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
