package app.config

import android.content.Context
import com.prilano.seekr.common.datastore.PreferenceStore

/**
 * The user's choices: region, pinned station (as Station JSON), played highlights and whether the
 * follow dialog was shown.
 */
class UserDataStore(context: Context) : PreferenceStore(context, "user")
