package com.prilano.seekr.analytics.factory.common

import com.prilano.seekr.analytics.SeekrAnalyticsManager
import com.prilano.seekr.analytics.data.AppTabs
import com.prilano.seekr.analytics.data.BottomNavTabs
import com.prilano.seekr.analytics.factory.PageLoadEventFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

// class which is responsible for sending a page-load event
class PageLoadEventUseCase(
    private val pageLoadEventFactory: PageLoadEventFactory,
    private val analyticsManager: SeekrAnalyticsManager
) {
    /**
     * sendPageLoadEvent
     *
     * Responsible for creating a Page Load Event & sending it via the Analytics Manager.
     * Empty station names and call letters are passed on as null.
     */
    fun sendPageLoadEvent(
        scope: CoroutineScope,
        appTab: AppTabs?,
        bottomNavTabs: BottomNavTabs,
        radioStationName: String? = null,
        callLetters: String? = null,
        subSection2: String? = null,
    ) {
        // A null tab means no event is built or sent; the call only logs an error.
        if (appTab != null) {
            // The event is built and sent on the caller's scope, so cancelling that scope drops
            // it.
            scope.launch {
                analyticsManager.sendEvent(
                   pageLoadEventFactory(
                       appTab,
                       bottomNavTabs,
                       radioStationName?.takeIf { it.isNotEmpty() },
                       callLetters?.takeIf { it.isNotEmpty() },
                       subSection2 ?: "na"
                   )
                )
            }
        } else {
            // Log tag differs from the class name; search logs by this tag.
            Timber.tag("PageLoadEventHelper").e("Invalid AppTab")
        }
    }
}
