/*
 * Pairs an optional LinkClicks payload with a name string; Web nests it as webInteraction.
 */
package com.prilano.seekr.analytics.data.event

import analytics.EventField
import analytics.EventPayload

data class WebInteraction(

    @field:EventField(name = "linkClicks")
    val linkClicks: LinkClicks? = null,

    @field:EventField(name = "name")
    val name: String? = null
) : EventPayload()
