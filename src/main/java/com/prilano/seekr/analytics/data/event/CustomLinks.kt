/*
 * Link-click payload: property cta carries field name seekrcta, beside an optional Double
 * linkClick.
 */
package com.prilano.seekr.analytics.data.event

import analytics.EventField as EventFieldName
import analytics.EventPayload

data class CustomLinks(

    @EventFieldName("seekrcta")
    val cta: String? = null,

    @EventFieldName("linkClick")
    val linkClick: Double? = null,
): EventPayload()
