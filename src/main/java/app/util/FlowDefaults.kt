package app.util

import kotlinx.coroutines.flow.Flow

/**
 * A repository's flow as its callers read it: each value a success, and a failure as one last
 * failed Result (see materialize).
 */
fun <T> withDefaults(flow: Flow<T>): Flow<Result<T>> = flow.materialize()
