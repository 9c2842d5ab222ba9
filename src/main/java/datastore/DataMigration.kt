@file:Suppress("INVISIBLE_REFERENCE")

package datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * Represents [DataMigration] with a reference to [produceNewData] implementation.
 * @param produceNewData data migration callback.
 */
class DataMigration(@JvmField val produceNewData: (CorruptionException) -> Any?) : CorruptionHandler<Any?> {
    /**
     * The current data is handed straight to the callback, and its return value becomes the
     * migrated data.
     */
    override suspend fun handleCorruption(currentData: CorruptionException): Any? {
        return produceNewData.invoke(currentData)
    }
}
