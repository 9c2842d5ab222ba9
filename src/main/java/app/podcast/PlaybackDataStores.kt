package app.podcast

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Holds the one DataStore of file "playback", shared by every PlaybackPositionStore.
 */
object PlaybackDataStores {
    /**
     * Kept in one object so only one DataStore opens this file; two active DataStores on one file
     * are not allowed.
     */
    private val Context.playbackDataStore by preferencesDataStore(name = "playback")

    fun getDataStore(context: Context): DataStore<Preferences> = context.playbackDataStore
}
