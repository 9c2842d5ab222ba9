package app.nowplaying

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

// Emits an empty successful result before the upstream values.
fun <T> Flow<Result<List<T>>>.wrapInResult() = this.onStart {
    // Collectors see an empty success first, before any upstream emission.
    emit(Result.success(emptyList()))
}
