package com.prilano.seekr.analytics.factory

import com.prilano.seekr.analytics.AnalyticsDataStore
import com.prilano.seekr.analytics.AnalyticsKey
import com.prilano.seekr.analytics.data.EventType
import com.prilano.seekr.analytics.data.event.AnalyticsEvent
import com.prilano.seekr.analytics.data.event.Application
import com.prilano.seekr.analytics.data.event.Attributes
import com.prilano.seekr.analytics.data.event.CustomLinks
import com.prilano.seekr.analytics.data.event.GlobalID
import com.prilano.seekr.analytics.data.event.LinkClicks
import com.prilano.seekr.analytics.data.event.PageInfo
import com.prilano.seekr.analytics.data.event.Web
import com.prilano.seekr.analytics.data.event.WebInteraction
import com.prilano.seekr.model.Contest
import kotlinx.coroutines.flow.first

/**
 * Builds the event for entering a contest. Unlike the live-stream event it carries no audio block
 * and sends seekrContestEnter instead.
 */
class ContestWebEventFactory(private val analyticsDataStore: AnalyticsDataStore) {

    /**
     * This never touches the contest's stations, so it works when the station list is empty.
     * Missing ECID becomes "", missing GAID "na", and missing device info "".
     */
    suspend operator fun invoke(contest: Contest) = AnalyticsEvent(
        type = EventType.WEB_CLICK,
        attributes = Attributes(
            pageInfo = PageInfo(
                appName = "seekr",
                pageType = "seekr:app",
                title = contest.name,
                deviceInfo = analyticsDataStore.get(AnalyticsKey.DeviceInfo).first() ?: ""
            ),
            globalId = GlobalID(
                ecid = analyticsDataStore.get(AnalyticsKey.ECID).first() ?: "",
                gAId = analyticsDataStore.get(AnalyticsKey.GAID).first() ?: "na"
            ),
            customLinks = CustomLinks(
                seekrContestEnter = 1.0,
            )
        ),
        event = Web(
            web = WebInteraction(
                link = LinkClicks(
                    click = 1.0
                ),
                linkName = "Enter Contest"
            )
        ),
        application = Application(
            version = analyticsDataStore.get(AnalyticsKey.AppVersion).first(),
            name = "seekr"
        )
    )
}
