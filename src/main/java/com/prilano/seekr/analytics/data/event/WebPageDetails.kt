/*
 * Pairs an optional PageViews payload with a name string; Web nests it as webPageDetails.
 */
package com.prilano.seekr.analytics.data.event

import analytics.EventField
import analytics.EventPayload

data class WebPageDetails(

    @field:EventField(name = "pageViews")
    val pageViews: PageViews? = null,

    @field:EventField(name = "name")
    val name: String? = null
) : EventPayload()
