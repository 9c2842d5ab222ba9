package com.prilano.seekr.api.live

import com.prilano.seekr.api.infrastructure.ApiClient
import com.prilano.seekr.api.live.model.NowPlayingResponseWrapper
import okhttp3.OkHttpClient

/**
 * Client of the live API: what is playing now, on every station or on one by its call letters.
 * An answer other than 2xx throws ClientException.
 */
class DefaultApi(basePath: String, client: OkHttpClient) : ApiClient(basePath, client) {

    suspend fun getNowPlaying(): List<NowPlayingResponseWrapper> = get("now-playing")

    /**
     * callLetters goes into the path as it is, so a '/' in it adds path segments.
     */
    suspend fun getNowPlayingByStation(callLetters: String): NowPlayingResponseWrapper = get("now-playing/$callLetters")
}
