package util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Passes a value on, then drops the values that follow within [periodMillis] of it. */
fun <T> Flow<T>.throttle(periodMillis: Long = 300): Flow<T> = flow {
    // Starting at 0 lets the first value through, since the current time minus 0 is far above any
    // period.
    var last = 0L
    collect { value ->
        val now = System.currentTimeMillis()
        // Uses >=, so a value arriving exactly periodMillis after the last one passes.
        if (now - last >= periodMillis) {
            last = now
            emit(value)
        }
    }
}
