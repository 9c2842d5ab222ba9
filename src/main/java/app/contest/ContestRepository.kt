/*
 * Builds app-level contest streams by joining API contest results with the user's followed
 * stations, followed genres and pinned station. The pinned station is read from the user data
 * store as a JSON string. It is parsed into a Station, or replaced by Station.EMPTY when absent,
 * and is then fed into each combine. As a result, contests are rebuilt whenever follows or the pin
 * change, without another request.
 */
package app.contest

import app.config.LocationKey
import app.config.PinnedStationKey
import app.config.UserDataStore
import app.util.materialize
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.api.content.model.Contest
import com.prilano.seekr.api.infrastructure.Serializer
import com.prilano.seekr.model.GenreSlug
import com.prilano.seekr.model.Station
import follow.FollowStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class ContestRepository(
  private val userDataStore: UserDataStore,
  private val apiService: DefaultApi,
  private val followService: FollowStore,
) {

  /**
   * Represents the station that is pinned by the user, or an empty station
   * that represents no preference.
   */
  private val currentStation =
    userDataStore.get(PinnedStationKey.instance).stationJson().stationOrEmpty()

  /**
   * Each collection issues one request for the given id, and the response passes through
   * materialize to give the Result-typed flow combined below.
   */
  private fun fetchContest(contestId: String): Flow<Result<Contest>> =
    flow { emit(apiService.getContest(contestId)) }.materialize()

  private fun fetchContests(
    since: String?,
    until: String?,
  ): Flow<Result<List<Contest>>> =
    userDataStore.get(LocationKey.instance).transformLatest { locationId ->
      emitAll(
        flow {
          // Refetched whenever the stored location changes.
          emit(
            apiService.getContests(
              until,
              since,
              locationId?.toString(),
            ),
          )
        },
      )
    }.materialize()

  /**
   * combine emits nothing until all four sources have emitted once. After that, it re-maps the
   * latest contest result on every follow or pin change. A failed result stays failed, because map
   * only transforms a success.
   */
  fun observeContest(contestId: String): Flow<Result<com.prilano.seekr.model.Contest>> =
    combine(
      fetchContest(contestId),
      followService.stationsFlow,
      followService.genresFlow,
      currentStation,
    ) { contest, stations, genres, station ->
      contest
        .map {
          com.prilano.seekr.model.Contest.asAppModel(
            contest = it,
            followedStationIds = stations,
            followedGenreIds = genres,
            selectedStationId = station.id,
          )
        }
    }

  /**
   * Only the genre's slug is forwarded, and a null genre stays null.
   */
  fun observeContestsByGenre(
    since: String? = null,
    genre: GenreSlug? = null,
  ): Flow<Result<List<com.prilano.seekr.model.Contest>>> = observeContests(since = since, genre = genre?.slug)

  fun observeContests(
    since: String? = null,
    genre: String? = null,
    prioritizeStation: Boolean = false,
  ): Flow<Result<List<com.prilano.seekr.model.Contest>>> =
    combine(
      fetchContests(
        since = since,
        until = genre,
      ),
      followService.stationsFlow,
      followService.genresFlow,
      currentStation,
    ) { contests, stations, genres, station ->
      contests
        .map {
          val reduced =
            it.map {
              com.prilano.seekr.model.Contest.asAppModel(
                contest = it,
                followedStationIds = stations,
                followedGenreIds = genres,
                selectedStationId = station.id,
              )
            }
          // sortedWith is stable, so contests keep their API order within the matching group and
          // within the non-matching group.
          if (prioritizeStation) reduced.sortedWith(StationMatchComparator(station)) else reduced
        }
    }
}

private class StationJsonFlow(
  val upstream: Flow<String?>,
) : Flow<Station?> {
  /**
   * Each upstream string is parsed as it is collected, and nothing is cached between collections.
   */
  override suspend fun collect(collector: FlowCollector<Station?>) =
    upstream.collect(StationJsonCollector(collector))

  class StationJsonCollector(
    val delegate: FlowCollector<Station?>,
  ) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
      delegate.emit(
        value?.let {
          // A null string skips parsing and emits null, which stationOrEmpty later turns into
          // Station.EMPTY.
          Serializer.moshi.adapter(Station::class.java).fromJson(value)
        },
      )
    }
  }
}

// Transform a stream of nullable Station objects into a stream of non-null station objects,
// using EMPTY as a fallback station when provided null objects.
private class StationOrEmptyFlow(
  val upstream: Flow<Station?>,
) : Flow<Station> {
  override suspend fun collect(collector: FlowCollector<Station>) =
    upstream.collect(
      StationOrEmptyCollector(
        collector,
      ),
    )

  class StationOrEmptyCollector(
    val delegate: FlowCollector<Station>,
  ) : FlowCollector<Station?> {
    override suspend fun emit(value: Station?) = delegate.emit(value ?: Station.EMPTY)
  }
}

private class StationMatchComparator(
  private val station: Station,
) : Comparator<com.prilano.seekr.model.Contest> {
  /**
   * Puts contests that list the pinned station first. If a lists it and b does not,
   * compareValues(false, true) is negative, so a sorts before b. Equal flags give 0.
   */
  override fun compare(
    a: com.prilano.seekr.model.Contest,
    b: com.prilano.seekr.model.Contest,
  ): Int =
    compareValues(
      b.radioStations.any { it.id == station.id },
      a.radioStations.any { it.id == station.id },
    )
}

/**
 * Applied to the pinned-station string before stationOrEmpty, which relies on this step's null
 * output for missing values.
 */
private fun Flow<String?>.stationJson(): Flow<Station?> = StationJsonFlow(this)

private fun Flow<Station?>.stationOrEmpty() = StationOrEmptyFlow(this)
