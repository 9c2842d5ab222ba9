/*
 * Models each navigation destination as a sealed Route whose objects carry a route string plus
 * optional title and icon resource ids. The companion's pattern set and prefix checks classify raw
 * route strings, while helper functions on tab screens build query-string routes. Onboarding
 * routes form an open family sharing an "onboarding/" prefix, matched through their own companion.
 */
package app.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.prilano.seekr.module.discover.model.DiscoverTab
import com.prilano.seekr.module.podcasts.model.PodcastsTab
import com.prilano.seekr.module.radio.model.RadioTab
import resources.Drawables
import resources.Strings

/**
 * titleRes and iconRes default to 0, which here means the destination has no title or icon.
 */
sealed class Route(
    val route: String,
    @StringRes val titleRes: Int = 0,
    @DrawableRes val iconRes: Int = 0,
) {
    companion object {
        // Full route patterns, including their argument placeholders
        val routes = setOf(
            "splash",
            "player-full",
            "quavelin",
            "full-screen-ads",
            "podcast-details/{podcastId}",
            "podcast-genre-playlist/{PODCAST_GENRE_ID_KEY}",
            "radio-station-genre-playlist/{RADIO_STATION_GENRE_ID_KEY}",
            "discover-audio-details/{playlistId}/{should_start_playlist}",
            "highlights-playlist/{genreId}/{should_start_highlights_playlist}",
            "account",
            "account-change-pinned",
            "account-change-region",
            "web-view-url?url={web_view_url}",
            "web-view-html/{web_view_page_id}",
        )

        /**
         * Matches by prefix so both bare routes and argument-bearing ones count, e.g.
         * "podcast-details/{podcastId}" starts with "podcast-details" and yields true; a null
         * route makes each check null, which is not true, so the result is false.
         */
        fun isDetailRoute(route: String?): Boolean {
            return (route?.startsWith(RadioStationDetails.route) == true) ||
                    (route?.startsWith(RadioShowDetails.route) == true) ||
                    (route?.startsWith(PodcastDetails.route) == true)
        }

        /**
         * Needs an exact match against a full pattern, so "podcast-details/{podcastId}" passes but
         * "podcast-details/42" only passes if it is an onboarding route; any string starting with
         * "onboarding/" is accepted through the prefix check.
         */
        fun isKnownRoute(route: String?): Boolean {
            return routes.contains(route) || Onboarding.matchesRoute(route)
        }
    }

    data object Home : Route(
        route = "home",
        titleRes = Strings.homeTitle,
        iconRes = Drawables.homeIcon
    )

    data object Discover : Route(
        route = "discover",
        titleRes = Strings.discoverTitle,
        iconRes = Drawables.discoverIcon
    ) {
        /**
         * The tab is inserted by its name, e.g. a tab named X gives "discover?tab=X".
         */
        fun withTab(tab: DiscoverTab) = "$route?tab=${tab.name}"
    }

    data object Radio : Route(
        route = "radio",
        titleRes = Strings.radioTitle,
        iconRes = Drawables.radioIcon,
    ) {
        /**
         * Builds "radio?tab=X&should_show_dialog=true" for a tab named X with the flag set.
         */
        fun withTabAndDialog(
            tab: RadioTab,
            shouldShowDialog: Boolean,
        ): String {
            return "$route?tab=${tab.name}&should_show_dialog=$shouldShowDialog"
        }
    }

    data object Podcasts : Route(
        route = "podcasts",
        titleRes = Strings.podcastsTitle,
        iconRes = Drawables.podcastsIcon
    ) {
        fun withTabAndDialog(
            tab: PodcastsTab,
            shouldShowDialog: Boolean,
        ): String {
            return "$route?tab=${tab.name}&should_show_dialog=$shouldShowDialog"
        }
    }

    /**
     * These plain routes take no arguments and also appear verbatim in the pattern set.
     */
    data object Splash : Route(route = "splash")
    data object PlayerFull : Route(route = "player-full")
    data object Quavelin : Route(route = "quavelin")
    data object FullScreenAds : Route(route = "full-screen-ads")

    /**
     * Bare route prefixes; callers append arguments, and the first three drive isDetailRoute.
     */
    data object RadioStationDetails : Route(route = "radio-station-details")
    data object RadioShowDetails : Route(route = "radio-show-details")
    data object PodcastDetails : Route(route = "podcast-details")
    data object PodcastGenrePlaylist : Route(route = "podcast-genre-playlist")
    data object RadioStationGenrePlaylist : Route(route = "radio-station-genre-playlist")

        data object DiscoverAudioDetails : Route(
            route = "discover-audio-details"
        )

        data object HighlightsPlaylist : Route(
            route = "highlights-playlist"
        )

    data object Account : Route(route = "account")
    data object AccountWelleTix : Route(route = "account-change-pinned")
    data object AccountChangeRegion : Route(route = "account-change-region")

    /**
     * Every subclass gets the "onboarding/" prefix, so "welcome" becomes "onboarding/welcome".
     */
    abstract class Onboarding(route: String) : Route(route = "onboarding/$route") {
        // Bare "onboarding/" prefix, used to recognise any onboarding route
        companion object : Onboarding("") {
            /**
             * The companion's own route is "onboarding/", so any route beginning with it matches
             * and null does not.
             */
            fun matchesRoute(route: String?): Boolean {
                return route?.startsWith(this.route) == true
            }
        }
    }

    data object WebViewUrl : Route(route = "web-view-url")
    data object WebViewHtml : Route(route = "web-view-html")
}
