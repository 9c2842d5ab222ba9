/*
 * Wraps one named Preferences DataStore behind typed get and set operators keyed by
 * PreferenceItem, plus JSON variants that store objects as strings through the shared Moshi
 * instance. Reads return Flows and writes suspend.
 */
package com.prilano.seekr.common.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.prilano.seekr.api.infrastructure.Serializer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

abstract class PreferenceStore(context: Context, name: String) {

  private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = name)

  // Resolved on first use so the store is bound to the context given at construction
  private val dataStoreLazy = lazy { context.dataStore }

  private val dataStore
    get() = dataStoreLazy.value

  /**
   * Emits the key's current value, or null when it is absent, and emits again only when that key
   * changes rather than on every store update.
   */
  operator fun <T : Any> get(key: PreferenceItem<T>) =
    dataStore.data
      .map { it[key.preferenceKey] }
      .distinctUntilChanged()

  inline fun <reified T : Any> getJson(key: PreferenceItem<String>) =
    this[key]
      .map { value -> value?.let { Serializer.moshi.adapter(T::class.java).fromJson(it) } }

  /**
   * A null value removes the key instead of storing it, so a later get emits null.
   */
  suspend operator fun <T : Any> set(key: PreferenceItem<T>, value: T?) {
    dataStore.edit {
      if (value != null) {
        it[key.preferenceKey] = value
      } else {
        it.remove(key.preferenceKey)
      }
    }
  }

  suspend inline fun <reified T : Any> setJson(key: PreferenceItem<String>, value: T?) {
    this[key] = Serializer.moshi.adapter(T::class.java).toJson(value)
  }
}
