package app.config

import android.content.Context
import com.prilano.seekr.common.datastore.PreferenceStore

/**
 * The remote app config as last fetched: minimum build, update, legal and social media links.
 */
class ConfigDataStore(context: Context) : PreferenceStore(context, "config")
