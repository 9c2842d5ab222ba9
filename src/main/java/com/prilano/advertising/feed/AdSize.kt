/*
 * Ad width and height pair, serializable through kotlinx.serialization.
 */
package com.prilano.advertising.feed

import kotlinx.serialization.Serializable

@Serializable
data class AdSize (
    val width: Int,
    val height: Int
)
