/*
 * Wraps one optional Double, annotated "value"; WebPageDetails nests it as pageViews.
 */
package com.prilano.seekr.analytics.data.event

import analytics.EventField
import analytics.EventPayload

data class PageViews(

    @field:EventField(name = "value")
    val value: Double? = null
) : EventPayload()
