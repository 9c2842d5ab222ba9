package app.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Errors become a single failure value, after which the flow completes, since catch cannot resume
 * upstream.
 */
fun <T> Flow<T>.materialize(): Flow<Result<T>> {
    return map { next ->
        Result.success(next)
    }.catch { error ->
        emit(Result.failure<T>(error))
    }
}

// Emits a single Unit after [period] milliseconds.
fun tickerFlow(period: Long): Flow<Unit> = flow {
    delay(period)
    emit(Unit)
}

/**
 * A new inner Flow cancels the previous one; a failed Result is thrown and then caught by
 * materialize, ending the stream with one failure.
 */
fun <T> Flow<Result<Flow<T>>>.flattenLazy(): Flow<Result<T>> =
    this
        .transformLatest { emitAll(it.getOrThrow()) }
        .materialize()

// Holds back values until the ticker has fired once, then passes them through.
fun <T> Flow<T>.sample(periodMillis: Long = 300) =
    this.combine(tickerFlow(periodMillis)) { value, _ -> value }
