/*
 * Builds the HTTP clients and the live and content API clients. Each API's base URL comes from a
 * system property, falling back to a built-in default when unset. The live API gets its own client
 * built with LIVE_API_TIMEOUT_IN_SECONDS, while the content API reuses whichever OkHttpClient the
 * caller supplies, such as the one from provideOkHttpClient.
 */
package network

import android.content.Context
import com.prilano.seekr.api.LIVE_API_TIMEOUT_IN_SECONDS
import com.prilano.seekr.api.buildOkhttpClient
import com.prilano.seekr.api.content.DefaultApi
import okhttp3.OkHttpClient

object NetworkModule {
    fun provideOkHttpClient(context: Context): OkHttpClient {
        return buildOkhttpClient(context)
    }

    fun provideLiveApi(context: Context): com.prilano.seekr.api.live.DefaultApi {
        val liveOkHttpClient = buildOkhttpClient(context, LIVE_API_TIMEOUT_IN_SECONDS)
        return com.prilano.seekr.api.live.DefaultApi(System.getProperty("seekr.liveUrl", "https://live.streams.example/"), liveOkHttpClient)
    }

    fun provideDefaultApi(okHttpClient: OkHttpClient): com.prilano.seekr.api.content.DefaultApi {
        return DefaultApi(System.getProperty("seekr.contentUrl", "https://www.content.example/wp-json/ang/v1"), okHttpClient)
    }
}
