/*
 * Exposes live API calls as cold flows; each collection sends one request, converts the response
 * with NowPlaying.asAppModel and passes it through materialize.
 */
package app.nowplaying

import app.util.materialize
import com.prilano.seekr.api.live.DefaultApi
import com.prilano.seekr.model.NowPlaying
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class NowPlayingRepository(
    private val liveApiService: DefaultApi
) {
    fun nowPlaying() = flow {
        emit(
            liveApiService.getNowPlaying()
        )
    }
        .map { it.map { NowPlaying.asAppModel(it) } }
        .materialize()

    /**
     * Converts the single-station response directly, unlike nowPlaying, which maps each element.
     */
    fun nowPlayingByStation(
        stationCallLetters: String
    ) = flow {
        emit(
            liveApiService.getNowPlayingByStation(stationCallLetters)
        )
    }
        .map { NowPlaying.asAppModel(it) }
        .materialize()
}
