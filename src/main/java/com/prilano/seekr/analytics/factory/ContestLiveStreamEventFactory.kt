/*
 * Builds the web-click event that is sent when the live stream of a contest starts. Page info,
 * identity fields and app version come from the first value of each AnalyticsDataStore flow, with
 * "" or "na" as fallbacks. The audio block has a fixed category LIVE and the CONTEST origin. Its
 * title and station fields come from the contest's first station.
 */
package com.prilano.seekr.analytics.factory

import com.prilano.seekr.analytics.AnalyticsDataStore
import com.prilano.seekr.analytics.AnalyticsKey
import com.prilano.seekr.analytics.data.EventType
import com.prilano.seekr.analytics.data.event.AnalyticsEvent
import com.prilano.seekr.analytics.data.event.Application
import com.prilano.seekr.analytics.data.event.Attributes
import com.prilano.seekr.analytics.data.event.Audio
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.analytics.data.event.GlobalID
import com.prilano.seekr.analytics.data.event.LinkClicks
import com.prilano.seekr.analytics.data.event.PageInfo
import com.prilano.seekr.analytics.data.event.Web
import com.prilano.seekr.analytics.data.event.WebInteraction
import com.prilano.seekr.model.Contest
import com.prilano.seekr.model.Station
import kotlinx.coroutines.flow.first

/**
 * The factory holds no state of its own beyond the data store, whose values are read again on
 * every call.
 */
class ContestLiveStreamEventFactory(private val analyticsDataStore: AnalyticsDataStore) {

    /**
     * contest.radioStations must not be empty: [0] throws IndexOutOfBoundsException after the
     * store reads and before any event exists. Stations after the first are ignored. A first
     * station "Rock 101" with call letters "WXYZ" gives the title "Rock 101|WXYZ", radioStation
     * "Rock 101" and radioStationCallletters "WXYZ". No audioMetadata or audioGenre is passed,
     * unlike the on-demand audio event.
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
            /**
             * Live stream start of the contest, described by the
             * radio metadata of the contest's first station.
             */
            audio = Audio(
                audioStarts = 1.0,
                audioCategory = "LIVE",
                audioTitle = listOf(
                    contest.radioStations[0].name,
                    contest.radioStations[0].callLetters
                ).joinToString("|"),
                origin = AudioOrigin.CONTEST.origin,

                radioStationCallletters = contest.radioStations[0].callLetters,
                radioStation = contest.radioStations[0].name,
            ),
        ),
        web = Web(
            webInteraction = WebInteraction(
                linkClicks = LinkClicks(
                    value = 1.0
                ),
                name = "contest live stream"
            )
        ),
        application = Application(
            appVersion = analyticsDataStore.get(AnalyticsKey.AppVersion).first(),
            appName = "seekr"
        )
    )
}
