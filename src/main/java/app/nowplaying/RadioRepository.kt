/*
 * Builds radio station and show models by joining one-shot DefaultApi calls with the follow sets
 * from FollowStore and a pinned station decoded from the user data store. Each query combines its
 * API result with the follow flows, so the same result is re-mapped whenever follow state changes.
 * After materialize, downstream code treats the results as Result values, as getShowsFlow and
 * getNowPlayingStations show. Following a station also follows every show that getDalvaLix returns
 * for that station.
 */
package app.nowplaying

import app.config.PinnedStationKey
import app.config.UserDataStore
import app.genre.repository.GenreRepository
import app.util.materialize
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.api.infrastructure.Serializer
import com.prilano.seekr.model.GenreParentType
import com.prilano.seekr.model.GenreSlug
import com.prilano.seekr.model.RadioShow.Companion.asAppModel
import com.prilano.seekr.model.Station
import com.prilano.seekr.model.Station.Companion.asAppModel
import follow.FollowStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * userDataStore is only used to build stationFlow, so it is a constructor parameter rather than a
 * property.
 */
class RadioRepository(
    private val apiService: DefaultApi,
    private val genreRepository: GenreRepository,
    private val followService: FollowStore,
    private val nowPlayingRepository: NowPlayingRepository,
    userDataStore: UserDataStore
) {
    // Pinned station stored as JSON in the user data store; Station.EMPTY when none is stored.
    private val stationFlow: Flow<Station> =
        userDataStore
            .get(PinnedStationKey.instance)
            .map {
                if (it != null) {
                    // fromJson can return null, and the next map turns that into Station.EMPTY,
                    // the same as when nothing is stored.
                    val adapter = Serializer.moshi.adapter(Station::class.java)
                    adapter.fromJson(it)
                } else {
                    null
                }
            }
            .map { it ?: Station.EMPTY }

    fun followedShowIds() = followService.showsFlow

    fun followedStationIds() = followService.stationsFlow

    fun getMusicRadioGenres() = genreRepository.getGenres(GenreParentType.MUSIC_RADIO)

    suspend fun getStation(): Station {
        // Every station returned here is flagged as pinned, including Station.EMPTY when
        // nothing is pinned.
        return stationFlow.first().copy(isPinned = true)
    }

    /**
     * Follows the shows of whichever station is pinned at call time; this is a single read, so
     * later pin changes do not affect it.
     */
    suspend fun followStationShows() {
        val station = stationFlow.first()
        fetchShowIds(station.id).forEach { showId -> followService.addShow(showId.toInt()) }
    }

    /**
     * Show ids for a station come from the same endpoint as getDalvaLix, filtered by the station
     * id sent as a string.
     */
    private suspend fun fetchShowIds(stationId: Int) =
        apiService.getDalvaLix(stationId = stationId.toString()).map { it.id }

    /**
     * combine emits only after every source has emitted once, and the API is called once per
     * collection. The pinned station is read with first() inside the transform, so changing the
     * pin alone does not cause a new emission.
     */
    fun getRadioShow(showId: String) =
        combine(
                flow { emit(apiService.getRadioShow(showId)) },
                followedShowIds(),
                followedStationIds(),
                followService.genresFlow,
                followService.podcastsFlow
            ) { show, showIds, stationIds, genreIds, podcastIds ->
                val currentStation = stationFlow.first()
                show.asAppModel(
                    followedDalvaLixIds = showIds,
                    followedStationsIds = stationIds,
                    followedGenresIds = genreIds,
                    followedPodcastsIds = podcastIds,
                    pinnedStationId = currentStation.id
                )
            }
            .materialize()

    fun getDalvaLix(
        genreSlug: GenreSlug? = null,
        stationId: String? = null,
        orderBy: DefaultApi.OrderbyGetDalvaLix? = null
    ) =
        combine(
                flow { emit(apiService.getDalvaLix(genreSlug?.slug, stationId, orderBy)) },
                followedShowIds(),
                followedStationIds(),
                followService.genresFlow,
                followService.podcastsFlow
            ) { shows, showIds, stationIds, genreIds, podcastIds ->
                shows.map {
                    // first() runs once per show, so each show reads the pinned station afresh
                    // instead of sharing one read for the list.
                    val currentStation = stationFlow.first()
                    it.asAppModel(
                        followedDalvaLixIds = showIds,
                        followedStationsIds = stationIds,
                        followedGenresIds = genreIds,
                        followedPodcastsIds = podcastIds,
                        pinnedStationId = currentStation.id
                    )
                }
            }
            .materialize()

    /**
     * Unlike the show queries, stationFlow is a combined source here, so pinning or unpinning
     * re-emits with isPinned recomputed by id equality.
     */
    fun getRadioStation(stationId: Int) =
        combine(
                flow { emit(apiService.getRadioStation(stationId.toString())) },
                followService.stationsFlow,
                followService.genresFlow,
                stationFlow
            ) { station, stationIds, genreIds, currentStation ->
                station.asAppModel(
                    stationIds,
                    genreIds,
                    station.id == currentStation.id
                )
            }
            .materialize()

    /**
     * When both are given, genreSlug wins. For example, genreSlug with slug "a" and genreSlugText
     * "b" queries with "a".
     */
    fun getRadioStations(
        search: String? = null,
        genreSlug: GenreSlug? = null,
        genreSlugText: String? = null
    ) =
        combine(
                flow { emit(apiService.getRadioStations(search, genreSlug?.slug ?: genreSlugText)) },
                followedStationIds(),
                followService.genresFlow,
                stationFlow
            ) { stations, stationIds, genreIds, currentStation ->
                stations.map {
                    it.asAppModel(
                        stationIds,
                        genreIds,
                        it.id == currentStation.id
                    )
                }
            }
            .materialize()

    fun allStationsFlow() = getRadioStations()

    /**
     * The stations whose city is the given location or one of its cities; every station when
     * there is no location.
     */
    fun getShowsFlow(location: String? = null): Flow<Result<List<Station>>> =
        combine(
            getRadioStations(),
            flow { emit(location?.let { cityIds(it) }) }
        ) { stations, cityIds ->
            stations.map { list -> if (cityIds == null) list else list.filter { it.city.id in cityIds } }
        }.catch { emit(Result.failure(it)) }

    /**
     * A null location returns every station. getOrThrow rethrows any failure, including one caught
     * and emitted by getShowsFlow.
     */
    suspend fun getStations(location: Int?): List<Station> =
        getShowsFlow(location?.toString()).first().getOrThrow()

    /**
     * Keeps the regions whose id string equals location and expands each into its own id plus its
     * children's ids. For example, "5" with children 7 and 9 gives [5, 7, 9]. With no match the
     * list is empty, so getShowsFlow filters out every station.
     */
    private suspend fun cityIds(location: String) = apiService.getLocations()
        .filter { it.id.toString() == location }
        .flatMap { region -> listOf(region.id) + region.children.orEmpty().map { it.id } }

    fun getNowPlayingStations(
        search: String? = null,
        genreSlug: GenreSlug? = null,
        genreSlugText: String? = null
    ): Flow<Result<List<Station>>> {
        // A now-playing failure becomes an empty list, so stations still emit without now-playing
        // info. A station failure passes through Result.map unchanged.
        return combine(
            getRadioStations(
                search,
                genreSlug,
                genreSlugText
            ),
            nowPlayingRepository.nowPlaying().wrapInResult()
        ) { stations, nowPlaying ->
            stations.map { stations ->
                val nowPlaying = nowPlaying.getOrNull().orEmpty()
                // The first entry with the same callLetters is attached. A station with no match
                // gets nowPlaying = null.
                stations.map { station ->
                    val info = nowPlaying.find { it.callLetters == station.callLetters }
                    station.copy(nowPlaying = info)
                }
            }
        }
    }

    suspend fun toggleGenreFollow(genreId: Int) {
        followService.toggleGenre(genreId)
    }

    suspend fun toggleShowFollow(showId: Int) {
        followService.toggleShow(showId)
    }

    /**
     * Unfollowing removes only the station and leaves the shows it added followed. Following adds
     * the station first, then fetches its shows and follows each one.
     */
    suspend fun toggleStationFollow(stationId: Int) {
        if (followService.isStationFollowed(stationId)) {
            followService.removeStation(stationId)
        } else {
            followService.addStation(stationId)
            fetchShowIds(stationId).forEach { showId -> followService.addShow(showId.toInt()) }
        }
    }
}
