package contract

import android.content.Context
import android.content.Intent

/**
 * Contract that turns an input into an [Intent] to launch and parses the
 * returned activity result into an output.
 */
@Suppress("unused")
abstract class ResultContract<I, O> {

    /**
     * Create an intent that can be used to launch an activity for a result.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Parse an activity result, corresponding to the [resultCode] and [intent] returned by
     * the launched activity.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Return a synchronous resolution for this input if you can avoid actually
     * invoking the Activity, or null otherwise.
     *
     * @param input The input supplied to [createIntent]
     * @return An [Output] holding the resolved value, or null.
     */
    open fun parseSyncResult(context: Context, input: I): Output<O>? = null

    /**
     * Holder for a synchronously resolved output.
     *
     * @param T The concrete type bound to the generic output parameter.
     */
    abstract class Output<T> {
        /**
         * @return The resolved output value.
         */
        abstract fun getValue(): T
    }
}
