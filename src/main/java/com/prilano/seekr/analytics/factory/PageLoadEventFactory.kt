/*
 * Builds PAGE_VIEW analytics events from the app tab and bottom-navigation tab the user is on.
 * invoke derives the channel, page name and two subsection strings through private helpers that
 * hand path segments to the injected pathFactory, and getTabPath turns each AppTabs value into a
 * readable segment. It then adds an optional audio block for a radio station, plus identifiers
 * read from AnalyticsDataStore. The string "na" serves both as the default subsection2 and as the
 * placeholder the helpers return when a value does not apply.
 */
package com.prilano.seekr.analytics.factory

import com.prilano.seekr.analytics.AnalyticsDataStore
import com.prilano.seekr.analytics.AnalyticsKey
import com.prilano.seekr.analytics.data.AppTabs
import com.prilano.seekr.analytics.data.BottomNavTabs
import com.prilano.seekr.analytics.data.EventType
import com.prilano.seekr.analytics.data.event.AnalyticsEvent
import com.prilano.seekr.analytics.data.event.Application
import com.prilano.seekr.analytics.data.event.Attributes
import com.prilano.seekr.analytics.data.event.Audio
import com.prilano.seekr.analytics.data.event.GlobalID
import com.prilano.seekr.analytics.data.event.PageInfo
import com.prilano.seekr.analytics.data.event.PageViews
import com.prilano.seekr.analytics.data.event.Web
import com.prilano.seekr.analytics.data.event.WebPageDetails
import com.prilano.seekr.analytics.factory.common.PathFactory
import kotlinx.coroutines.flow.first

class PageLoadEventFactory(
    private val analyticsDataStore: AnalyticsDataStore,
    private val pathFactory: PathFactory,
) {

    /**
     * subsection2 defaults to "na", which the page-name and second-subsection helpers treat as no
     * extra segment. Any other value is appended as a further segment.
     */
    suspend operator fun invoke(
        appTab: AppTabs,
        bottomNavTab: BottomNavTabs,
        radioStationName: String? = null,
        callLetters: String? = null,
        subsection2: String = "na"
    ): AnalyticsEvent {
        // The channel depends only on the bottom-nav tab, so every app tab under the same bottom
        // tab shares it.
        val channel = pathFactory("seekr", bottomNavTab.name)
        val pageName = createPageName(homeTab = appTab, bottomNavTabs = bottomNavTab, subsection2 = subsection2)
        val subSection1 = createSubSection(
            appTab = appTab,
            bottomNavTab = bottomNavTab,
            subsection2 = subsection2
        )
        val subSection2 = createSubSection2(
            appTab = appTab,
            bottomNavTab = bottomNavTab,
            subsection2 = subsection2
        )
        // A null station name or call letters becomes an empty string, so createAudioDetails
        // treats missing and empty values alike.
        val audio: Audio? = createAudioDetails(radioStationName ?: "", callLetters ?: "")

        // The identifier flows are awaited one after another. Missing device info or ECID becomes
        // an empty string, a missing GAID becomes "na", and the app version is passed on as
        // emitted.
        return AnalyticsEvent(
            eventType = EventType.PAGE_VIEW,
            web = Web(webPageDetails = WebPageDetails(pageViews = PageViews(1.0))),
            attributes = Attributes(
                pageInfo = PageInfo(
                    brand = "seekr",
                    customPlatform = "seekr:app",
                    pageName = pageName,
                    sections = channel,
                    subSection = subSection1,
                    subSection2 = subSection2,
                    deviceInformation = analyticsDataStore.get(AnalyticsKey.DeviceInfo).first().orEmpty(),
                ),
                globalID = GlobalID(
                    ecid = analyticsDataStore.get(AnalyticsKey.ECID).first().orEmpty(),
                    gaid = analyticsDataStore.get(AnalyticsKey.GAID).first() ?: "na",
                ),
                audio = audio,
            ),
            application = Application(
                appVersion = analyticsDataStore.get(AnalyticsKey.AppVersion).first(),
                appName = "seekr",
            ),
        )
    }
    /**
     * When subsection2 is "na", the page name ends at the tab path; otherwise subsection2 is added
     * as a fourth segment. For ACCOUNT, getTabPath yields null, and that null is handed to
     * pathFactory unchanged.
     */
    private fun createPageName(homeTab: AppTabs, bottomNavTabs: BottomNavTabs, subsection2: String): String {
        return when {
            subsection2 == "na" -> pathFactory(
                "seekr",
                bottomNavTabs.name,
                getTabPath(homeTab)
            )

            else -> pathFactory(
                "seekr",
                bottomNavTabs.name,
                getTabPath(homeTab),
                subsection2
            )
        }
    }

    /**
     * invoke always passes a non-null subsection2. So when the two tab names match, the first
     * branch gives the segments seekr, bottom tab name and subsection2, even when subsection2 is
     * the literal "na". When the names differ, the tab path takes the place of subsection2.
     */
    private fun createSubSection(appTab: AppTabs, bottomNavTab: BottomNavTabs, subsection2: String?): String? {
        return when {
            appTab.name == bottomNavTab.name && subsection2 != null -> pathFactory(
                "seekr",
                bottomNavTab.name,
                subsection2
            )

            appTab.name == bottomNavTab.name -> "na"
            else -> pathFactory(
                "seekr",
                bottomNavTab.name,
                getTabPath(appTab)
            )
        }
    }

    /**
     * The result is "na" when the tab names match, or when subsection2 is "na" or null. Otherwise
     * it has four segments: seekr, bottom tab name, tab path and subsection2. The null branches
     * fall through to the elvis operator.
     */
    private fun createSubSection2(appTab: AppTabs, bottomNavTab: BottomNavTabs, subsection2: String?): String {
        return when {
            bottomNavTab.name == appTab.name -> return "na"
            subsection2 == "na" -> null
            subsection2 != null -> pathFactory("seekr", bottomNavTab.name, getTabPath(appTab), subsection2)
            else -> null
        } ?: "na"
    }

    /**
     * Returns null (no audio block) when the station name is empty; an empty call-letters value
     * leaves radioStationCallletters null.
     */
    private fun createAudioDetails(radioStationName: String, callLetters: String): Audio? {
        return radioStationName
            .takeIf { it.isNotEmpty() }
            ?.let {
                Audio(
                    radioStation = it,
                    radioStationCallletters = callLetters
                        .takeIf { value -> value.isNotEmpty() },
                )
            }
    }

    /**
     * This when is used as an expression with no else, so adding an AppTabs value without a branch
     * stops compilation. ACCOUNT maps to null.
     */
    private fun getTabPath(appTab: AppTabs): String? {
        return when (appTab) {
            AppTabs.FOR_YOU -> "for you"
            AppTabs.MUSIC_RADIO -> "music radio"
            AppTabs.MY_RADIO -> "my radio"
            AppTabs.ALL_STATIONS -> "all stations"
            AppTabs.GENRES -> "genres"
            AppTabs.NEWS -> "news"
            AppTabs.CONTESTS -> "contests"
            AppTabs.SPORTS -> "sports"
            AppTabs.ALL_PODCASTS -> "all podcasts"
            AppTabs.PODCASTS -> "podcasts"
            AppTabs.MY_PODCASTS -> "my podcasts"
            AppTabs.RADIO_SHOWS -> "radio shows"
            AppTabs.NEW_AND_NOTABLE -> "new & notable"
            AppTabs.DISCOVER -> "discover"
            AppTabs.ACCOUNT -> null

        }
    }
}
