/*
 * Turns one content block into a flow of UI state, built either from the block's own items or from
 * a fetched show list that is filtered and sorted by the block's settings. The pinned station is
 * stored in user data as a JSON string, decoded by a chain of wrapping flows and collectors, and
 * replaced with Station.EMPTY when absent. It is then combined with the follow-state flows, so
 * every new value from any source rebuilds the whole state.
 */
package app.drarifen

import app.config.PinnedStationKey
import app.config.UserDataStore
import app.nowplaying.RadioRepository
import app.shows.ShowsState
import com.prilano.seekr.api.content.DefaultApi.OrderbyGetDalvaLix
import com.prilano.seekr.api.content.model.DalvaLixBlock
import com.prilano.seekr.api.infrastructure.Serializer
import com.prilano.seekr.model.ActionType
import com.prilano.seekr.model.RadioShow
import com.prilano.seekr.model.Station
import app.drarifen.DrariFenState as AudioHighlightsState
import app.drarifen.ShowsComponent
import follow.FollowStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class DalvaLixBlockFlow(
    private val followService: FollowStore,
    private val radioRepository: RadioRepository,
    userDataStore: UserDataStore,
) {
    /**
     * Built once per instance and shared by both branches: a null stored string becomes a null
     * Station, which then becomes Station.EMPTY.
     */
    private val stationsFlow = userDataStore.get<String>(PinnedStationKey.instance).let {
        it.toStationFlow()
    }.defaultStationFlow()

    /**
     * The branch is chosen once, when this is called: null or empty items fall through to the
     * fetch branch, and later changes to the block are not seen.
     */
    fun createBlockFlow(block: DalvaLixBlock) =
        if (block.items.isNullOrEmpty().not()) {
            // combine emits nothing until all five flows have emitted at least once, then
            // recomputes on each new value from any of them.
            combine(
                followService.stationsFlow,
                followService.showsFlow,
                followService.genresFlow,
                followService.podcastsFlow,
                stationsFlow,
            ) { followedStations, followedShows, followedGenres, followedPodcasts,
                station,
                ->

                val shows = block.items!!.map {
                    // When no station is pinned, the id passed here is the id of Station.EMPTY.
                    RadioShow.asAppModel(
                        it,
                        followedShows,
                        followedStations,
                        followedGenres,
                        followedPodcasts,
                        station.id,
                    )
                }
                // A missing title becomes an empty string, a missing prompt flag becomes false and
                // a missing threshold becomes 1, the same defaults as the fetch branch.
                ShowsComponent(
                    ShowsState(
                        title = block.title.orEmpty(),
                        actionType = ActionType.VIEW_ALL,
                        items = shows,
                        displayAddPrompt = block.displayAddPrompt ?: false,
                        displayAddPromptThreshold = block.displayAddPromptThreshold ?: 1,
                    ),
                )
            }
        } else {
            // The orderby string must match a constant name exactly, or valueOf throws; without a
            // filter the order is latest.
            combine(
                radioRepository.getDalvaLix(
                    orderBy = block.filters?.orderby?.let { OrderbyGetDalvaLix.valueOf(it) }
                        ?: OrderbyGetDalvaLix.latest,
                ),
                stationsFlow,
                followService.showsFlow,
            ) { allShowsResult, station, followedShows ->
                if (allShowsResult.isSuccess.not()) {
                    // A failed fetch produces the Empty state rather than propagating the error.
                    AudioHighlightsState.Empty
                } else {
                    // Cannot throw here, because the failure case has already returned Empty.
                    val allShows = allShowsResult.getOrThrow()

                    // Steps run in a fixed order: priority, then genre, then followed, then the
                    // optional pin sort. Each step passes the list through unchanged when its
                    // setting is off.
                    val filteredShows = allShows.run {
                        // filter by priority
                        (
                            if (block.filters?.priority == true) {
                                filter { show -> show.isPriority }
                            } else {
                                this
                            }
                            )
                    }.run {
                        // filter by genre
                        if (block.filters?.genre?.isNotEmpty() == true) {
                            // The filter value is compared as a string against genre ids and the
                            // audio type id. For example, genre "7" keeps a show whose audio type
                            // id is 7 even if none of its genres is 7.
                            filter { radioShow ->
                                radioShow.genres.any { it.id.toString() == block.filters?.genre } ||
                                    radioShow.audioType.id.toString() == block.filters?.genre
                            }
                        } else {
                            this
                        }
                    }.run {
                        // filter by followed shows
                        if (block.filters?.followed == true) {
                            filter {
                                // followedShows is matched against show ids, so only shows the
                                // user follows stay in the list.
                                followedShows.contains(it.id)
                            }
                        } else {
                            this
                        }
                    }.run {
                        // sort with pinned station first
                        if (block.showPinnedStationFirst == true) {
                            // sortedWith is stable, so shows on the pinned station move to the
                            // front and keep their relative order.
                            sortedWith(StationPinComparator(station))
                        } else {
                            this
                        }
                    }

                    // If the filters remove every show, the result is Empty rather than a
                    // component with no items.
                    if (filteredShows.isEmpty()) {
                        AudioHighlightsState.Empty
                    } else {
                        ShowsComponent(
                            ShowsState(
                                title = block.title.orEmpty(),
                                actionType = ActionType.VIEW_ALL,
                                items = filteredShows,
                                displayAddPrompt = block.displayAddPrompt ?: false,
                                displayAddPromptThreshold = block.displayAddPromptThreshold ?: 1,
                            ),
                        )
                    }
                }
            }
        }

    /**
     * The arguments are swapped so that true sorts before false. If l is on the station and r is
     * not, compareValues(false, true) returns -1, so l comes first.
     */
    private class StationPinComparator(private val station: Station) : java.util.Comparator<RadioShow> {
        override fun compare(
            l: RadioShow,
            r: RadioShow,
        ): Int =
            compareValues(r.radioStations.any { it.id == station.id },
                l.radioStations.any { it.id == station.id })
    }

    private class StationJsonFlow(
        private val upstreamFlow: Flow<String?>,
    ) : Flow<Station?> {
        override suspend fun collect(
            collector: FlowCollector<Station?>,
        ) {
            // Each upstream string is decoded as it arrives, so a new pinned value reaches the
            // combined flows at once.
            upstreamFlow.collect(StationDecodingCollector(collector))
        }
    }

    private class StationDecodingCollector(
        private val downstream: FlowCollector<Station?>,
    ) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            downstream.emit(
                value?.let {
                    // A JSON null decodes to null, while malformed JSON makes fromJson throw and
                    // ends the collection.
                    Serializer.moshi.adapter(Station::class.java).fromJson(it)
                },
            )
        }
    }

    private class DefaultStationFlow(
        private val upstreamFlow: Flow<Station?>,
    ) : Flow<Station> {
        override suspend fun collect(
            collector: FlowCollector<Station>,
        ) {
            upstreamFlow.collect(DefaultStationCollector(collector))
        }
    }

    private class DefaultStationCollector(
        private val downstream: FlowCollector<Station>,
    ) : FlowCollector<Station?> {
        override suspend fun emit(value: Station?) {
            // Replaces null with Station.EMPTY, so downstream code always gets a Station.
            downstream.emit(value ?: Station.EMPTY)
        }
    }

    /**
     * Wraps the stored-string flow so that each emission is decoded into a Station.
     */
    private fun Flow<String?>.toStationFlow(): Flow<Station?> = StationJsonFlow(this)

    /**
     * Wraps the decoded flow so that null values are replaced before they reach combine.
     */
    private fun Flow<Station?>.defaultStationFlow(): Flow<Station> = DefaultStationFlow(this)
}
