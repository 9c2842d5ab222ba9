package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens links outside the app, in whatever app handles them. */
object LinkOpener {
    fun open(context: Context, url: String) {
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // viewer.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
