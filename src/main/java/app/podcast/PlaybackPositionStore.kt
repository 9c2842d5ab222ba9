/*
 * Stores podcast playback progress and a short most-recent-first list of podcast ids in a
 * Preferences DataStore, and exposes them as flows of Result. Each episode's position is saved as
 * a "current,total" string under a key built by playbackKey from the podcast and episode ids,
 * which is the same key the two position observers read back. The recent list is one comma-joined
 * id string, edited by addRecentPodcast and read by observeRecentPodcasts. Errors in the data
 * stream are emitted as Result.failure instead of ending the flow unhandled.
 */
package app.podcast

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.prilano.seekr.model.PlaybackPosition
import com.prilano.seekr.model.PodcastEpisode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class PlaybackPositionStore(
    private val context: Context
): PlaybackPositionSource {
    /**
     * Resolved on first access, so building the store does not touch the DataStore.
     */
    private val dataStore: DataStore<Preferences> by lazy {
        PlaybackDataStores.getDataStore(context)
    }

    private val recentlyPlayedKey = stringPreferencesKey("recently-played-podcasts")

    /**
     * The trailing underscore in the prefix keeps podcast 1 from matching podcast 12's keys.
     * Entries whose key or value do not parse are skipped, not reported.
     */
    override fun observePodcastPositions(podcastId: Int): Flow<Result<Map<Int, PlaybackPosition>>> =
        dataStore.data.map { preferences ->
            preferences.asMap()
                .filterKeys { key -> key.name.startsWith("playback_position_${podcastId}_") }
                .mapNotNull { (key, value) ->
                    val (_, episodeId) = key.name
                        .removePrefix("playback_position_")
                        .split("_").takeIf { it.size == 2 }
                        ?: return@mapNotNull null

                    // For key "playback_position_3_17" with value "42,1800", the remainder "3_17"
                    // gives episode 17 and the value gives current 42 and total 1800.
                    val positions = value.toString().split(",").mapNotNull { it.toIntOrNull() }
                    if (episodeId.toIntOrNull() != null && positions.size == 2) {
                        episodeId.toInt() to PlaybackPosition(
                            currentPositionSec = positions[0],
                            totalDurationSec = positions[1]
                        )
                    } else null
                }
                .toMap()
        }.map { Result.success(it) }.catch { emit(Result.failure(it)) }

    override fun observePlaybackPosition(
        episodeId: Int,
        podcastId: Int,
    ): Flow<Result<PlaybackPosition?>> =
        dataStore.data.map { preferences ->
            val positions = preferences[playbackKey(podcastId, episodeId)]
                ?.split(",")
                ?.mapNotNull { it.toIntOrNull() }
            // Unparsable parts are dropped, so a value like "10,x" leaves one number and reads as
            // no position.
            if (positions != null && positions.size == 2) {
                PlaybackPosition(
                    currentPositionSec = positions[0],
                    totalDurationSec = positions[1]
                )
            } else {
                null
            }
        }.map { Result.success(it) }.catch { emit(Result.failure(it)) }

    override suspend fun addRecentPodcast(podcastId: Int): Result<Unit> {
        return runCatching {
            dataStore.edit { preferences ->
                val ids = preferences[recentlyPlayedKey]?.split(",")
                    ?.mapNotNull { it.toIntOrNull() }
                    ?.toMutableList()?: mutableListOf()
                // Removing first and then inserting at the front keeps ids unique. Adding 2 to
                // [4,2,9] gives [2,4,9].
                ids.remove(podcastId)
                ids.add(0, podcastId)
                // Holds at most five ids by dropping the oldest, which is last.
                if (ids.size > 5) {
                    ids.removeLast()
                }
                preferences[recentlyPlayedKey] = ids.joinToString(",")
            }
            Unit
        }
    }

    override suspend fun savePlaybackPosition(
        episode: PodcastEpisode,
        position: PlaybackPosition
    ): Result<Unit> {
        return runCatching {
            dataStore.edit { preferences ->
                preferences[playbackKey(episode.podcastId, episode.id)] =
                    "${position.currentPositionSec},${position.totalDurationSec}"
            }
            Unit
        }
    }

    override fun observeRecentPodcasts(): Flow<Result<List<Int>>> {
        return dataStore.data.map { preferences ->
            runCatching {
                // A missing key reads as an empty list rather than an error.
                preferences[recentlyPlayedKey]?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList()
            }
        }.map { result ->
            result.fold({ Result.success(it) }, { Result.failure(it) })
        }.catch { emit(Result.failure(it)) }
    }

    companion object {
        fun playbackKey(
            podcastId: Int,
            episodeId: Int,
        ) = stringPreferencesKey("playback_position_${podcastId}_${episodeId}")
    }
}
