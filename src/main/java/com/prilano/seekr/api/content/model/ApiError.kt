package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Every field defaults to null, so an error body missing any key still parses instead of failing.
 */
public data class ApiError(
    @param:g_2(name = "code") public val code: String? = null,
    @param:g_2(name = "message") public val message: String? = null,
    @param:g_2(name = "data") public val data: ApiErrorData? = null,
)
