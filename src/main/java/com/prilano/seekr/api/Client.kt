/*
 * Builds an OkHttp client with a 50 MB disk cache in the app's cache directory and, when a timeout
 * is given, that read timeout.
 */
package com.prilano.seekr.api

import android.content.Context
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.toJavaDuration
import okhttp3.Cache
import okhttp3.OkHttpClient

val LIVE_API_TIMEOUT_IN_SECONDS = 60.seconds

fun buildOkhttpClient(context: Context, timeout: Duration? = null) = OkHttpClient().newBuilder()
    .cache(Cache(directory = context.cacheDir, maxSize = 50.mb))
    .apply { timeout?.toJavaDuration()?.let { this.readTimeout(it) } }
    .build()

/**
 * Converts megabytes to bytes as a Long, so 50.mb is 52428800 without Int overflow.
 */
private val Int.mb: Long
    get() = this * 1024L * 1024L
