/*
 * Serializable holder for optional targeting and TEST properties.
 */
package com.prilano.advertising.feed.v1

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when either key is missing.
 */
@Serializable
data class Properties(
    val targeting: Targeting? = null,
    val TEST: String? = null,
)
