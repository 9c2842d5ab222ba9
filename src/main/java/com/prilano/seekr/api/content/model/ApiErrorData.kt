package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * The numeric code is separate from the string code in ApiError and may be absent.
 */
public data class ApiErrorData(
    @param:g_2(name = "code") public val code: Int? = null,
)
