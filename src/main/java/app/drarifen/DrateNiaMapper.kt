/*
 * Turns a live-radio block into a flow of screen states. A block with no items filters the
 * repository's full station list by the block's filters and the pinned station from user data. A
 * block with items has those items turned into app stations and given now-playing, follow and pin
 * data. Both paths use combine, so a new state is emitted whenever any source flow emits.
 */
package app.drarifen

import app.config.PinnedStationKey
import app.config.UserDataStore
import app.nowplaying.NowPlayingRepository
import app.nowplaying.RadioRepository
import app.nowplaying.wrapInResult
import com.prilano.seekr.api.content.model.LiveRadioStationsBlock
import com.prilano.seekr.api.infrastructure.Serializer
import com.prilano.seekr.model.Station
import follow.FollowStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import dratenia.DrateNiaState

class DrateNiaMapper(
    private val followService: FollowStore,
    private val radioRepository: RadioRepository,
    private val nowPlayingRepository: NowPlayingRepository,
    userDataStore: UserDataStore,
) {
    // Pinned station stored as JSON, falling back to the empty station
    private val stations: Flow<Station> = userDataStore.get(PinnedStationKey.instance)
        .map {
        // Only a stored string is parsed; a missing value stays null and becomes Station.EMPTY in
        // the next step, so every emitted value is a Station.
        it?.let {
            Serializer.moshi.adapter(Station::class.java)
                .fromJson(it)
        }
    }.map { pinnedStation ->
        pinnedStation ?: Station.EMPTY
    }

    fun toStationsFlow(
        block: LiveRadioStationsBlock,
    ): Flow<DrariFenState> {
        // Null and empty item lists both take the repository path.
        return if (block.items.isNullOrEmpty()) {
            combine(
                radioRepository.getRadioStations(),
                stations,
            ) { stations, pinnedStation ->
                if (stations.isSuccess) {
                    var filteredStations: List<Station> = stations.getOrThrow()

                    // Each filter narrows what the previous one left, so follow and priority
                    // together keep only stations that are both.
                    block.filters?.let {
                        if (it.follow == true) {
                            filteredStations = filteredStations.filter { station ->
                                station.isFollowing
                            }
                        }

                        if (it.priority == true) {
                            filteredStations = filteredStations.filter { station ->
                                station.isPriority
                            }
                        }

                        // A station matches when any genre id, or its audio type id, equals the
                        // filter value as a string.
                        if (!it.genre.isNullOrEmpty()) {
                            filteredStations = filteredStations.filter { station ->
                                station.genres.any {
                                    it.id.toString() == block.filters?.genre
                                } || station.audioType?.id?.toString() == block.filters?.genre
                            }
                        }

                        // The pinned station is prepended without passing the earlier filters, and
                        // the rest must also be followed: A (followed), B (not), C (followed) with
                        // C pinned gives [C, A].
                        if (it.pinned == true) {
                            filteredStations = listOf(pinnedStation.copy(isPinned = true)) + filteredStations
                                .filter { station ->
                                    station.id != pinnedStation.id && station.isFollowing
                                }
                        }
                    }
                    // The sort is stable, so pinned stations (true above false) move first while
                    // the rest keep their order.
                    filteredStations = filteredStations.sortedByDescending { station ->
                        station.isPinned
                    }

                    // An empty filtered list, like a failed load, gives Empty rather than an item
                    // with no stations.
                    if (filteredStations.isEmpty()) {
                        DrariFenState.Empty
                    } else {
                        DrateNiaItem(
                            DrateNiaState(
                                title = block.title,
                                stations = filteredStations,
                                shouldDisplayAddContentView = block.displayAddPrompt ?: false,
                                displayAddContentViewThreshold = block.displayAddPromptThreshold ?: 1,
                            )
                        )
                    }
                } else {
                    DrariFenState.Empty
                }
            }
        } else {
            // Now-playing is read through getOrNull, so a failed result leaves stations without
            // now-playing data but still emits a state.
            combine(
                nowPlayingRepository.nowPlaying().wrapInResult(),
                followService.stationsFlow,
                followService.genresFlow,
                stations,
            ) { nowPlaying, followedStationIds, followedGenreIds, pinnedStation ->
                DrateNiaItem(
                    DrateNiaState(
                        title = block.title,
                        stations = block.items.map { station ->
                            val stationNowPlaying =
                                nowPlaying.getOrNull().orEmpty().find { nowPlaying ->
                                    station.callLetters == nowPlaying.callLetters
                                }
                            // With nothing pinned, ids are compared against Station.EMPTY.
                            val isPinned = station.id == pinnedStation.id
                            // Now-playing is matched by call letters; the first match wins, and a
                            // station with no match gets null.
                            Station.asAppModel(
                                station,
                                followedStationIds,
                                followedGenreIds,
                                isPinned,
                            ).copy(
                                nowPlaying = stationNowPlaying,
                            )
                        },
                        shouldDisplayAddContentView = block.displayAddPrompt ?: false,
                        displayAddContentViewThreshold = block.displayAddPromptThreshold ?: 1,
                    )
                )
            }
        }
    }
}
