package com.prilano.seekr.app.util

import app.util.materialize
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry

/**
 * On a failure the flow is collected again, up to [retries] times, [delayMillis] apart; the last
 * failure is passed on.
 */
fun <T> Flow<Result<T>>.withRetry(retries: Long = 2, delayMillis: Long = 1_000): Flow<Result<T>> =
    map { it.getOrThrow() }
        .retry(retries) {
            // With the defaults the flow is collected at most three times, with one second of
            // waiting before each new try.
            delay(delayMillis)
            true
        }
        .materialize()
