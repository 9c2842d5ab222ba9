/*
 * Serializable holder for one nullable test_ops targeting value.
 */
package com.prilano.advertising.feed.v1

import kotlinx.serialization.Serializable

@Serializable
data class Targeting(val test_ops: String?)
