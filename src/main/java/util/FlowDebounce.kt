package util

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

/** Passes on a value only once no newer one has come for 300 ms. */
@OptIn(FlowPreview::class)
fun <T> Flow<T>.debounce(): Flow<T> = debounce(300L)
