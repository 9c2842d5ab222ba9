/*
 * Base for typed preference entries, each wrapping the DataStore key its value is stored under.
 */
package com.prilano.seekr.common.datastore

import androidx.datastore.preferences.core.Preferences

abstract class PreferenceItem<T : Any>(open val preferenceKey: Preferences.Key<T>)
