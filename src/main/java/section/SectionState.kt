package section

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

/** What a section of a screen shows: a loader, an error, or its loaded content. */
sealed interface SectionState {
    /**
     * The first state of sectionized and toSectionState, before any result arrives.
     */
    data object LoadingState : SectionState

    data class ErrorState(val cause: Throwable) : SectionState

    /** Each section's loaded content implements this. */
    interface LoadedState : SectionState
}

/** Turns a failure that ends a section's flow into the section's [SectionState.ErrorState]. */
class SectionErrorHandler : suspend (FlowCollector<SectionState>, Throwable) -> Unit {
    /**
     * Used with catch: the failure ends the upstream, and this emits one ErrorState as the last
     * value instead of rethrowing.
     */
    override suspend fun invoke(collector: FlowCollector<SectionState>, cause: Throwable) =
        collector.emit(SectionState.ErrorState(cause))

    companion object {
        suspend fun handleError(collector: FlowCollector<SectionState>, cause: Throwable) =
            SectionErrorHandler()(collector, cause)
    }
}

fun sectionErrorHandler() = SectionErrorHandler()

/**
 * catch handles only upstream failures. An exception thrown by the downstream collector still
 * propagates.
 */
fun Flow<SectionState>.catchSectionError(): Flow<SectionState> = catch(SectionErrorHandler())

/** Like [catchSectionError], and logs the failure. */
fun Flow<SectionState>.catchAndLog(): Flow<SectionState> = catch {
    // Logged before the error state is emitted, so the failure is recorded even if the collector
    // stops.
    Timber.e(it)
    emit(SectionState.ErrorState(it))
}

/** Starts with loading, then shows each [transform]ed result, or its failure as an error. */
fun <T> Flow<T>.sectionized(transform: suspend (T) -> SectionState): Flow<SectionState> = flow {
    // Emitted before the upstream is collected, so collectors see loading first even if the source
    // never emits.
    emit(SectionState.LoadingState)
    // The catch is applied around this whole flow, so a throwing transform also becomes
    // ErrorState.
    emitAll(map(transform))
}.catchSectionError()

/** Starts with loading, then shows each result's content, or its failure as an error. */
fun <T : SectionState> Flow<Result<T>>.toSectionState(): Flow<SectionState> = flow {
    emit(SectionState.LoadingState)
    // A failed Result becomes ErrorState and collection continues. A thrown exception is not
    // caught here and ends the flow.
    emitAll(map { result -> result.getOrElse { SectionState.ErrorState(it) } })
}

/** Loading until the first result; then each success [transform]ed, each failure as an error. */
fun <T> Flow<Result<T>>.toSectionState(
    scope: CoroutineScope,
    transform: (T) -> SectionState,
): StateFlow<SectionState> =
    map { result -> result.fold(transform) { SectionState.ErrorState(it) } }
        .stateIn(scope, SharingStarted.WhileSubscribed(), SectionState.LoadingState)
