/*
 * Payload under an event's application field: launch data, app version and name, all nullable with
 * null defaults.
 */
package com.prilano.seekr.analytics.data.event

import analytics.EventField as EventFieldName
import analytics.EventPayload

data class Application(

    @EventFieldName("launches")
    val launches: Launches? = null,

    @EventFieldName("version")
    val appVersion: String? = null,
    @EventFieldName("name")
    val appName: String? = null
): EventPayload()
