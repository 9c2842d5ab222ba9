/*
 * String preference keys that SeekrAnalyticsManager fills from the tracker's cloud ID, the device
 * description, the app version and the advertising ID.
 */
package com.prilano.seekr.analytics

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.prilano.seekr.common.datastore.PreferenceItem

sealed class AnalyticsKey<T : Any> private constructor(
    override val preferenceKey: Preferences.Key<T>
) : PreferenceItem<T>(preferenceKey) {
    /**
     * The nested objects extend PreferenceItem directly, not AnalyticsKey. They are therefore not
     * subtypes of this sealed class, and a when over AnalyticsKey does not cover them.
     */
    data object ECID : PreferenceItem<String>(
        preferenceKey = stringPreferencesKey("ecid")
    )

    data object DeviceInfo : PreferenceItem<String>(
        preferenceKey = stringPreferencesKey("deviceInfo")
    )

    data object AppVersion : PreferenceItem<String>(
        preferenceKey = stringPreferencesKey("appVersion")
    )

    data object GAID : PreferenceItem<String>(
        preferenceKey = stringPreferencesKey("gaid")
    )
}
