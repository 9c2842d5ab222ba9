package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * An argument and result contract for [Activity.startActivityForResult].
 */
class IntentContract : ResultContract<Intent, ActivityResult>() {
    /**
     * Empty companion object that only gives the type a named scope; the contract itself holds no
     * state.
     */
    companion object {}

    /**
     * The input intent is launched as it is.
     */
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    /**
     * Every result code is passed through unchanged with the possibly null intent, so cancellation
     * is left to the caller.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
