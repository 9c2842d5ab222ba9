/*
 * Top of a nested payload tree: Web holds WebInteraction and WebPageDetails, which hold LinkClicks
 * and PageViews.
 */
package com.prilano.seekr.analytics.data.event

import analytics.EventField
import analytics.EventPayload

data class Web(

    @field:EventField(name = "webInteraction")
    val webInteraction: WebInteraction? = null,

    @field:EventField(name = "webPageDetails")
    val webPageDetails: WebPageDetails? = null
) : EventPayload()
