/*
 * Three event kinds; AnalyticsEvent maps each to its dotted name.
 */
package com.prilano.seekr.analytics.data

enum class EventType {
    LAUNCH,     // application.launch
    WEB_CLICK,  // web.webinteraction.linkClicks
    PAGE_VIEW   // web.webPageDetails.pageViews
}
