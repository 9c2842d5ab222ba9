/*
 * Wraps one event: its type picks the name, and three optional nested payloads carry their field
 * names.
 */
package com.prilano.seekr.analytics.data.event

import analytics.AnalyticsEvent2
import analytics.EventField as EventFieldName

import com.prilano.seekr.analytics.data.EventType

data class AnalyticsEvent(
    val eventType: EventType,

    @EventFieldName("_rogmed")
    val attributes: Attributes? = null,

    @EventFieldName("web")
    val web: Web? = null,

    @EventFieldName("application")
    val application: Application? = null,
) : AnalyticsEvent2() {

    /**
     * Exhaustive when: adding an EventType value won't compile until it gets a name here.
     */
    override val name: String = when(eventType) {
        EventType.LAUNCH -> "application.launch"
        EventType.WEB_CLICK -> "web.webinteraction.linkClicks"
        EventType.PAGE_VIEW -> "web.webPageDetails.pageViews"
    }
}
