/*
 * Holds an error payload that Moshi reads from the JSON keys code, message and data.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

public data class ApiError(
    @param:Json(name = "code") public val code: String? = null,
    @param:Json(name = "message") public val message: String? = null,
    @param:Json(name = "data") public val data: ApiErrorData? = null,
)
