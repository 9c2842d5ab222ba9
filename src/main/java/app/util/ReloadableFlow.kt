package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * Calls the passed-in [flowFactory] once to build a Flow which is internally held.
 *
 * When [reload] is called, the [flowFactory] will be called once more to build
 * a new, fresh Flow.
 *
 * The [flow] property will emit from whichever underlying Flow is most recent.
 */
class ReloadableFlow<T: Any>(
    private val flowFactory: () -> Flow<T>
) {
    /**
     * The factory runs once at construction, so the first Flow exists before anyone collects.
     */
    private val state = MutableStateFlow(flowFactory.invoke())

    /**
     * transformLatest cancels collection of the old Flow as soon as reload stores a new one.
     */
    val flow = state.transformLatest { emitAll(it) }

    fun reload() {
                state.value = flowFactory.invoke()
    }
}
