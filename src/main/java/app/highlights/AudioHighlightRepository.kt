/*
 * Fetches audio highlight lists from the content API and drops or reorders the ones whose ids are
 * stored as played in the user data store. Played ids are kept as one comma-separated string under
 * one key, and id:timestamp pairs under another key. Methods that combine with getSavedIds emit
 * again whenever the stored ids change, using the last fetched list. Most of these flows pass
 * through materialize, so callers receive Result values.
 */
package app.highlights

import app.config.PlayedHighlightIdsKey
import app.config.TemporaryPlayedHighlightIdsKey
import app.config.UserDataStore
import app.util.materialize
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.AudioHighlight.Companion.asAppModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Repository for managing audio highlight data and playback state.
 *
 * This class provides methods to filter, order, and select highlights based on
 * previously played content, and to persist played highlight IDs as well as
 * played highlight IDs paired with timestamps.
 */
class AudioHighlightRepository(private val apiService: DefaultApi, private val userDataStore: UserDataStore) {
    companion object

    /**
     * The caller supplies the list, and the filter runs again each time the saved ids are emitted.
     */
    fun getHighlightsExcluding(highlights: List<AudioHighlight>): Flow<Result<List<AudioHighlight>>> =
        getSavedIds().map { recentlyPlayedIds ->
            highlights.filter { !recentlyPlayedIds.contains(it.id) }
        }.materialize()

    fun getDrariFen(id: String?): Flow<Result<List<AudioHighlight>>> = flow {
        emit(apiService.getDrariFen(id = id, order = DefaultApi.OrderGetDrariFen.ASC, limit = -1))
    }.map { highlights -> highlights.map { it.asAppModel() } }.materialize()

    fun getRadioShowHighlights(radioShowId: String): Flow<Result<List<AudioHighlight>>> = flow {
        // isShort is passed as the string "true" rather than a boolean.
        emit(apiService.getDrariFen(radioShowId = radioShowId, isShort = "true"))
    }.map { highlights -> highlights.map { it.asAppModel() } }.materialize()

    // Unplayed highlights come first; at most 20 are returned.
    fun getRadioShowHighlightsWithSelection(radioShowId: String): Flow<Result<List<AudioHighlight>>> =
        getRadioShowHighlights(radioShowId).combine(getSavedIds()) { highlights, recentlyPlayedIds ->
            highlights.map { list ->
                list.sortedByDescending { !recentlyPlayedIds.contains(it.id) }.take(20)
            }
        }

    /**
     * valueOf throws IllegalArgumentException unless orderby exactly matches a constant name of
     * OrderbyGetDrariFen, and the exception surfaces as a failed Result through
     * materialize.
     */
    fun getOrderedHighlights(id: String?, orderby: String): Flow<Result<List<AudioHighlight>>> = flow {
        // The request runs only when the flow is collected and emits once, so later changes to the
        // saved ids re-run the filter without fetching again.
        emit(
            value = apiService.getDrariFen(
                id = id,
                orderBy = DefaultApi.OrderbyGetDrariFen.valueOf(orderby),
                order = DefaultApi.OrderGetDrariFen.ASC,
                limit = -1
            )
        )
    }.combine(getSavedIds()) { highlights, recentlyPlayedIds ->
        highlights.filter { !recentlyPlayedIds.contains(it.id) }.map { it.asAppModel() }
    }.materialize()

    fun getFilteredHighlights(showId: String?): Flow<Result<List<AudioHighlight>>> = flow {
        // take(20) runs before the filter, so 20 fetched items with 5 already played yield 15.
        emit(value = apiService.getDrariFen(showId = showId))
    }.combine(getSavedIds()) { highlights, recentlyPlayedIds ->
        highlights.take(20).filter { !recentlyPlayedIds.contains(it.id) }.map { it.asAppModel() }
    }.materialize()

    /**
     * A missing value gives an empty list, but an item such as "1,x" makes toInt throw, unlike the
     * lenient parsing in getSavedPairs.
     */
    fun getSavedIds(): Flow<List<Int>> = userDataStore.get(PlayedHighlightIdsKey.instance)
        .map { it?.split(",")?.map(String::toInt) ?: listOf() }

    fun getSavedPairs(): Flow<List<Pair<Int, Long>>> = userDataStore.get(TemporaryPlayedHighlightIdsKey.instance)
        .map { list ->
            list?.split(",")?.mapNotNull { item ->
                val parts = item.split(":")
                // For example, "7:1700" becomes Pair(7, 1700), while "7" or "7:1:2" is skipped.
                if (parts.size == 2) {
                    val id = parts[0].toIntOrNull()
                    val timestamp = parts[1].toLongOrNull()
                    // Any part that is not numeric discards the whole item instead of failing the
                    // flow.
                    if (id != null && timestamp != null) {
                        Pair(id, timestamp)
                    } else {
                        null
                    }
                } else {
                    null
                }
            } ?: listOf()
        }

    suspend fun saveIds(ids: String) {
        // The string is stored as given, so it must be comma-separated integers for getSavedIds to
        // read it.
        userDataStore.set(PlayedHighlightIdsKey.instance, ids)
    }

    suspend fun savePairs(pairs: String?) {
        // Entries should be comma-separated id:timestamp items, or getSavedPairs silently drops
        // them.
        userDataStore.set(TemporaryPlayedHighlightIdsKey.instance, pairs)
    }
}
