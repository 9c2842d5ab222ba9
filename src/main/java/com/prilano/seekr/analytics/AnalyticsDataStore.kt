/*
 * Binds a PreferenceStore to the name "analytics" for analytics entries.
 */
package com.prilano.seekr.analytics

import android.content.Context
import com.prilano.seekr.common.datastore.PreferenceStore

class AnalyticsDataStore(private val context: Context) : PreferenceStore(
    context,
    "analytics"
)
