package com.prilano.seekr.api.infrastructure

import com.squareup.moshi.adapter
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * An answer other than 2xx, with its HTTP status.
 */
class ClientException(val statusCode: Int, message: String) : IOException(message)

/**
 * Base of the API clients: GETs a path under [basePath] with the query parameters that are not
 * null, on Dispatchers.IO, and reads the JSON answer with [Serializer.moshi].
 */
open class ApiClient(val basePath: String, val client: OkHttpClient) {

    /**
     * With a reified T the adapter keeps generic types such as List<Location>. A JSON null answer
     * fails at the cast unless T is nullable.
     */
    @OptIn(ExperimentalStdlibApi::class)
    protected suspend inline fun <reified T> get(path: String, vararg query: Pair<String, Any?>): T =
        Serializer.moshi.adapter<T>().fromJson(fetch(path, query)) as T

    /**
     * For example, basePath "https://host/wp-json/ang/v1" and path "pages/home-news" give
     * "https://host/wp-json/ang/v1/pages/home-news"; a basePath ending in "/" gives the same.
     */
    protected suspend fun fetch(path: String, query: Array<out Pair<String, Any?>>): String =
        withContext(Dispatchers.IO) {
            // toHttpUrl throws IllegalArgumentException when basePath is not an http or https URL.
            val url = basePath.toHttpUrl().newBuilder()
                .addPathSegments(path)
                .apply { query.forEach { (name, value) -> if (value != null) addQueryParameter(name, value.toString()) } }
                .build()
            // use closes the response, also when the status check throws.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body?.string().orEmpty()
                // The message keeps the URL and the body of the failed call.
                if (!response.isSuccessful) throw ClientException(response.code, "HTTP ${response.code} for $url: $body")
                body
            }
        }
}
