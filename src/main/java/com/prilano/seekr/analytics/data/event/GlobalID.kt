/*
 * Identifier payload: ecid and gaid strings, the latter tagged uppercase field name GAID.
 */
package com.prilano.seekr.analytics.data.event

import analytics.EventField as EventFieldName
import analytics.EventPayload

data class GlobalID(

    @EventFieldName("ecid")
    val ecid: String? = null,

    @EventFieldName("GAID")
    val gaid: String? = null,
): EventPayload()
