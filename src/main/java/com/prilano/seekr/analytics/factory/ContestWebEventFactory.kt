/*
 * Builds the web-click event for a contest entry. From the contest it uses only the name, so a
 * contest without stations still yields an event. It sends a web interaction named "Enter Contest"
 * with one link click. Identity and device fields come from the data store with the same "" and
 * "na" fallbacks as the other factories.
 */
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
 * and sends a custom link click instead.
 */
class ContestWebEventFactory(private val analyticsDataStore: AnalyticsDataStore) {

    /**
     * The arguments are evaluated in order, so the store is read for device info, ECID, GAID and
     * then app version, and each read suspends until its flow emits. A flow that completes without
     * emitting makes first() throw NoSuchElementException, and no event is built.
     */
    suspend operator fun invoke(contest: Contest) = AnalyticsEvent(
        eventType = EventType.WEB_CLICK,
        attributes = Attributes(
            pageInfo = PageInfo(
                brand = "seekr",
                customPlatform = "seekr:app",
                pageName = contest.name,
                deviceInformation = analyticsDataStore.get(AnalyticsKey.DeviceInfo).first() ?: ""
            ),
            globalID = GlobalID(
                ecid = analyticsDataStore.get(AnalyticsKey.ECID).first() ?: "",
                gaid = analyticsDataStore.get(AnalyticsKey.GAID).first() ?: "na"
            ),
            customLinks = CustomLinks(
                linkClick = 1.0,
            )
        ),
        web = Web(
            webInteraction = WebInteraction(
                linkClicks = LinkClicks(
                    value = 1.0
                ),
                name = "Enter Contest"
            )
        ),
        application = Application(
            appVersion = analyticsDataStore.get(AnalyticsKey.AppVersion).first(),
            appName = "seekr"
        )
    )
}
