/*
 * Carries the nested error's numeric code, which stays null when the key is absent.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

public data class ApiErrorData(
    @param:Json(name = "code") public val code: Int? = null,
)
