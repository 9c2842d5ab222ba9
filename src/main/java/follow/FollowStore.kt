/*
 * Keeps sets of followed ids for radio stations, radio shows, podcasts and genres in a Preferences
 * DataStore named "follow", with one string-set key for each kind. Each set is read as a Flow of
 * Ints, and writes run inside store.edit, where they add, remove or flip a single id.
 */
package follow

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class FollowStore(private val context: Context) {

    private val Context.dataStore by preferencesDataStore(name = "follow")

    private val store by lazy { context.dataStore }
    private val stationsKey = stringSetPreferencesKey("radio-stations")
    private val showsKey = stringSetPreferencesKey("radio-shows")
    private val podcastsKey = stringSetPreferencesKey("podcasts")
    private val genresKey = stringSetPreferencesKey("genres")

    /**
     * Each flow maps the whole data stream, so it emits again whenever any key in the store
     * changes.
     */
    val stationsFlow = createIdFlow(store, stationsKey)
    val podcastsFlow = createIdFlow(store, podcastsKey)
    val genresFlow = createIdFlow(store, genresKey)
    val showsFlow = createIdFlow(store, showsKey)

    /**
     * Takes the current stored set once and checks whether it holds the id.
     */
    suspend fun isStationFollowed(id: Int): Boolean =
        stationsFlow.first().contains(id)

    suspend fun addStation(id: Int) = editIds(id, stationsKey)
    suspend fun removeStation(id: Int) = removeId(id, stationsKey)

    suspend fun togglePodcast(id: Int) = toggleId(id, podcastsKey)

    suspend fun toggleGenre(id: Int) = toggleId(id, genresKey)

    suspend fun toggleShow(id: Int) = toggleId(id, showsKey)
    suspend fun addShow(id: Int) = editIds(id, showsKey)

    // Reads the current ids through the data flow, flips the given id and always writes the result back.
    private suspend fun toggleId(id: Int, key: Preferences.Key<Set<String>>) {
        store.edit { p ->
            val ids = createIdFlow(store, key).first().toMutableSet()
            if (ids.contains(id)) ids.remove(id) else ids.add(id)
            // Flipping 4 in {4,7} stores {"7"}; an empty result is written as an empty set, and
            // the key stays in the store.
            p[key] = ids.map { it.toString() }.toSet()
        }
    }

    private suspend fun editIds(id: Int, key: Preferences.Key<Set<String>>) {
        store.edit { p ->
            val ids = p[key].orEmpty().map { it.toInt() }.toMutableSet()
            // add returns false for an id already present, so the key is rewritten only when the
            // set changes: with {3} stored, adding 5 writes {"3","5"} and adding 3 writes nothing.
            if (ids.add(id)) p[key] = ids.map { it.toString() }.toSet()
        }
    }

    private suspend fun removeId(id: Int, key: Preferences.Key<Set<String>>) {
        store.edit { p ->
            val ids = p[key].orEmpty().map { it.toInt() }.toMutableSet()
            if (ids.remove(id)) p[key] = ids.map { it.toString() }.toSet()
        }
    }

    // Ids are stored as strings; a missing key yields an empty set.
    private fun createIdFlow(
        store: DataStore<Preferences>,
        key: Preferences.Key<Set<String>>
    ): Flow<Set<Int>> = store.data.map { p -> p[key].orEmpty().map { it.toInt() }.toSet() }
}
