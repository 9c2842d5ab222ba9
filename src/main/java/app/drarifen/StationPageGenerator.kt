/*
 * Turns a radio stations block into a flow of station list states, taken either from stations
 * preset in the block or from the repository. Preset stations are re-mapped whenever followed
 * stations, followed genres or the pinned station change, while repository lists follow the saved
 * location for local blocks.
 */
package app.drarifen

import follow.FollowStore
import app.nowplaying.RadioRepository
import com.prilano.seekr.api.content.model.RadioStationsBlock
import com.prilano.seekr.api.infrastructure.Serializer
import com.prilano.seekr.model.Station
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import app.drarifen.DrariFenState
import app.drarifen.StationsComponent
import app.stations.StationsState
import app.config.LocationKey
import app.config.PinnedStationKey
import app.config.UserDataStore

class StationPageGenerator(
    private val followService: FollowStore,
    private val radioRepository: RadioRepository,
    userDataStore: UserDataStore,
) {
    private val currentStation: Flow<Station>
    private val filtersFlow: Flow<Int?>

    init {
        // The pinned station is stored as JSON and parsed with Moshi on each change; no stored
        // value gives null.
        val pinnedStationJson: Flow<Station?> = userDataStore.get(PinnedStationKey.instance)
            .map { json ->
                json?.let {
                    Serializer.moshi.adapter(Station::class.java).fromJson(json)
                }
            }

        // A missing pin falls back to Station.EMPTY, so the combine below still receives a value.
        currentStation =
            pinnedStationJson.map { pinnedStation -> pinnedStation ?: Station.EMPTY }
        filtersFlow = userDataStore.get(LocationKey.instance)
    }

    fun createBlockFlow(block: RadioStationsBlock): Flow<DrariFenState> {
        return if (block.items.isNullOrEmpty()) {
            // Without preset items the stations come from the repository, filtered by location for local blocks
            if (block.filters?.local != null) {
                // transformLatest cancels the running fetch when the saved location changes, so
                // only the newest location's stations are emitted; a null location is passed on as
                // a null key.
                filtersFlow.transformLatest { key ->
                    emitAll(radioRepository.getRadioStations(key?.toString()))
                }
            } else {
                radioRepository.getRadioStations()
            }.map { stations ->
                stations.fold(
                    onSuccess = { result ->
                        if (result.isEmpty()) {
                            // An empty list and a failed fetch both become Empty, so the two cases
                            // are not told apart downstream.
                            DrariFenState.Empty
                        } else {
                            StationsComponent(StationsState(block.title, result))
                        }
                    },
                    onFailure = { DrariFenState.Empty }
                )
            }
        } else {
            combine(followService.stationsFlow, followService.genresFlow, currentStation) { shows, genres, pinedStation ->
                StationsComponent(StationsState(block.title,
                    block.items.map {
                        // Each preset station is flagged as pinned when its id equals the pinned
                        // station's id.
                        Station.asAppModel(it, shows, genres, it.id == pinedStation.id)
                    }))
            }
        }
    }
}
