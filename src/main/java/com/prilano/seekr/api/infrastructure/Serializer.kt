package com.prilano.seekr.api.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.datetime.Instant

/**
 * The one Moshi of the API clients and the stores: the models' dates are ISO-8601 instants, and
 * every other class is read by reflection from its Kotlin constructor.
 */
object Serializer {
    /**
     * addLast puts the reflective factory after InstantAdapter, so Instant fields go through that
     * adapter and not reflection.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(InstantAdapter)
        .addLast(KotlinJsonAdapterFactory())
        .build()
}

/**
 * For example, "2024-05-01T06:00:00Z" both ways.
 */
private object InstantAdapter {
    @ToJson
    fun toJson(value: Instant): String = value.toString()

    @FromJson
    fun fromJson(value: String): Instant = Instant.parse(value)
}
