package main

import app.util.materialize
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.model.Config
import com.prilano.seekr.model.Config.Companion.asAppModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The app's start-up data. */
class MainRepository(
    private val apiService: DefaultApi,
) {
    /** The app config, fetched once per collection; a failed fetch is a failed Result. */
    fun configFlow(): Flow<Result<Config>> = flow {
        // The block runs per collector, so every new collection issues a fresh getConfig()
        // request.
        emit(apiService.getConfig().asAppModel())
    }.materialize()
}
