/*
 * Wraps one optional Double, annotated "value"; WebInteraction nests it as linkClicks.
 */
package com.prilano.seekr.analytics.data.event

import analytics.EventField
import analytics.EventPayload

data class LinkClicks(

    @field:EventField(name = "value")
    val value: Double? = null
) : EventPayload()
