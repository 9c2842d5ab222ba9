/*
 * Groups seven optional page and device strings into one payload, each annotated with its event
 * field name.
 */
package com.prilano.seekr.analytics.data.event

import analytics.EventField
import analytics.EventPayload

/**
 * Every property defaults to null, so callers set only the fields they know by using named
 * arguments.
 */
data class PageInfo(

    @field:EventField(name = "brand")
    val brand: String? = null,

    @field:EventField(name = "customPlatform")
    val customPlatform: String? = null,

    @field:EventField(name = "pageName")
    val pageName: String? = null,

    @field:EventField(name = "sections")
    val sections: String? = null,

    @field:EventField(name = "subSection")
    val subSection: String? = null,

    @field:EventField(name = "subSection2")
    val subSection2: String? = null,

    @field:EventField(name = "deviceInformation")
    val deviceInformation: String? = null,
) : EventPayload()
