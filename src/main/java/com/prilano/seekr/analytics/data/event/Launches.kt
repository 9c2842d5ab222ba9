/*
 * Wraps one optional Double, annotated "value", as a launches payload.
 */
package com.prilano.seekr.analytics.data.event

import analytics.EventField
import analytics.EventPayload

data class Launches(

    @field:EventField(name = "value")
    val value: Double? = null
) : EventPayload()
