package datastore

import g1.a_2
import g1.b_2

/**
 * Represents [DataMigration] with a reference to [produceNewData] implementation.
 * @param produceNewData data migration callback.
 */
class DataMigration(@JvmField val produceNewData: (a_2<Any?>) -> Any?) : b_2<Any?> {
    /**
     * The current data is handed straight to the callback, and its return value becomes the
     * migrated data.
     */
    override suspend fun a(currentData: a_2<Any?>): Any? {
        return produceNewData.invoke(currentData)
    }
}
