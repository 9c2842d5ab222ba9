package app.navigation

import com.prilano.seekr.module.discover.model.DiscoverTab
import com.prilano.seekr.module.podcasts.model.PodcastsTab
import com.prilano.seekr.module.radio.model.RadioTab
import android.net.Uri
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.navigation.Route as Screen

/**
 * Each case carries only the arguments its route needs. Because navigate is an extension on NavHostController,
 * callers run it with that receiver in scope.
 */
sealed interface HomeIntent {
    /** Performs this navigation on the receiving controller. */
    fun NavHostController.navigate()

    /** Runs this command on [navController]; the nav host calls it for each command it receives. */
    fun perform(navController: NavHostController) = navController.navigate()

    data object Home : HomeIntent {
        override fun NavHostController.navigate() {
            this.navigate(Screen.Home.route) {
                this.popUpTo(
                    graph.findStartDestination().id,
                ) {
                    saveState = true
                }
                this.popUpTo(Screen.Home.route) {
                    inclusive = true
                }
                // Only this last pop applies (a navigation keeps one pop target): it clears the whole
                // graph, so home opens alone whether the ad route or another screen lay under it.
                this.popUpTo(graph.id) {
                    inclusive = true
                }

                launchSingleTop = true
                restoreState = true
            }
        }
    }
    data object Back : HomeIntent {
        override fun NavHostController.navigate() {
            popBackStack()
        }
    }

    data object FullMediaPlayer : HomeIntent {
        override fun NavHostController.navigate() {
            navigate(Screen.PlayerFull.route)
        }
    }

    data object AllContests : HomeIntent {
        override fun NavHostController.navigate() {
            navigateTo(
                route = Screen.Discover.withTab(
                    DiscoverTab.CONTESTS,
                ),
            )
        }
    }

    data object AllPlaylists : HomeIntent {
        override fun NavHostController.navigate() {
            navigateTo(
                route = Screen.Discover.withTab(
                    DiscoverTab.NEW_AND_NOTABLE,
                ),
            )
        }
    }

    /**
     * showAll travels with the tab to the destination. AllStations and DalvaLix follow the same
     * shape on the radio screen.
     */
    class AllPodcasts(val showAll: Boolean) : HomeIntent {
        override fun NavHostController.navigate() {
            navigateTo(
                route = Screen.Podcasts.withTabAndDialog(
                    PodcastsTab.ALL_PODCASTS,
                    showAll,
                ),
            )
        }
    }

    class AllStations(val showAll: Boolean) : HomeIntent {
        override fun NavHostController.navigate() {
            navigateTo(
                route = Screen.Radio.withTabAndDialog(
                    RadioTab.ALL_STATIONS,
                    showAll,
                ),
            )
        }
    }

    class DalvaLix(val showAll: Boolean) : HomeIntent {
        override fun NavHostController.navigate() {
            navigateTo(
                route = Screen.Radio.withTabAndDialog(
                    RadioTab.RADIO_SHOWS,
                    showAll,
                ),
            )
        }

        /** The radio shows tab without the dialog. */
        companion object : HomeIntent by DalvaLix(false)
    }

    class GenreBrowse(val genreId: String, val showAll: Boolean = false) : HomeIntent {
        override fun NavHostController.navigate() {
            // Builds route/genreId/showAll, for example genre "7" with default showAll gives
            // ".../7/false". genreId is inserted as given, so a "/" inside it adds a path segment.
            navigate("${Screen.HighlightsPlaylist.route}/$genreId/$showAll")

        }
    }

    class PodcastById(val id: Int) : HomeIntent {
        override fun NavHostController.navigate() {
            navigate("${Screen.PodcastDetails.route}/${id}")
        }
    }

    class GenreDetail(val genreId: String) : HomeIntent {
        override fun NavHostController.navigate() {
            navigate("${Screen.PodcastGenrePlaylist.route}/${genreId}")
        }
    }

    class StationById(val id: Int) : HomeIntent {
        override fun NavHostController.navigate() {
            navigate("${Screen.RadioShowDetails.route}/${id}")
        }
    }

    class StationDetail(val id: Int, val callLetters: String) : HomeIntent {
        override fun NavHostController.navigate() {
            // The order is id, then callLetters, and the receiving route must read the segments in
            // that same order.
            navigate("${Screen.RadioStationDetails.route}/$id/$callLetters")

        }
    }

    class ContentById(val id: Int, val flag: Boolean = false) : HomeIntent {
        override fun NavHostController.navigate() {
            // flag always renders as "true" or "false", with false by default.
            navigate("${Screen.DiscoverAudioDetails.route}/${id}/${flag}")
        }
    }

    class GenreSection(val genreId: String) : HomeIntent {
        override fun NavHostController.navigate() {
            navigate("${Screen.RadioStationGenrePlaylist.route}/${genreId}")
        }
    }

    class ItemById(val id: Int?) : HomeIntent {
        override fun NavHostController.navigate() {
            // A null id is rendered as the text "null" in the last segment.
            navigate("${Screen.WebViewHtml.route}/${id}")
        }
    }

    class WebPage(val url:String?) :HomeIntent {
        override fun NavHostController.navigate() {
            // url goes into the query encoded, so its own query and fragment reach the web view;
            // a null url yields "url=null".
            navigate("${Screen.WebViewUrl.route}?url=${Uri.encode(url)}")
        }
    }

    data object ChangeRegion : HomeIntent {
        override fun NavHostController.navigate() {
            navigate(Screen.AccountChangeRegion.route)
        }
    }

    data object WelleTixStation : HomeIntent {
        override fun NavHostController.navigate() {
            navigate(Screen.AccountWelleTix.route)
        }
    }

    /** Reopens the account screen in place of itself. */
    data object RefreshAccount : HomeIntent {
        override fun NavHostController.navigate() {
            navigate(Screen.Account.route) {
                popUpTo(Screen.Account.route) {
                    inclusive = true
                }
            }
        }
    }

    /** Opens the radio screen on the tab at [tab] in [RadioTab]'s order. */
    class SelectTab(val tab: Int) : HomeIntent {
        override fun NavHostController.navigate() {
            navigateTo(route = Screen.Radio.withTabAndDialog(RadioTab.entries[tab], false))
        }
    }

    /**
     * The names the view models send these commands under. A name joins the command its callers
     * mean: the actions and screens they come from, or the arguments they carry.
     */
    companion object {
        val GoHome = Home
        val Reset = Home
        val Up = Back
        val Dismiss = Back
        val Next = Back
        val DismissBanner = Back
        val FullPlayer = FullMediaPlayer
        val Player = FullMediaPlayer
        val Playback = FullMediaPlayer

        /** Sent as an episode is played in the full player (PodcastDetailsViewModel's fullPlayer). */
        val NavigateUp = FullMediaPlayer

        /** Sent as a contest's station starts playing. */
        val Loading = FullMediaPlayer
        val StopPlayback = FullMediaPlayer

        /** Sent when the pinned-station dialog is confirmed. */
        val Primary = WelleTixStation
        val PinStation = WelleTixStation
        val ContestList = AllContests

        /** Sent from a contests block's retry, as ContestList is. */
        val Refresh = AllContests
        val Shows = DalvaLix(false)
        val OpenSearch = AllStations(false)

        fun SetNotifications(enabled: Boolean) = AllPodcasts(enabled)
        fun SetShuffle(enabled: Boolean) = AllStations(enabled)
        fun SetAutoPlay(enabled: Boolean) = DalvaLix(enabled)
        fun SetNotificationsEnabled(enabled: Boolean) = DalvaLix(enabled)
        fun Playlist(id: Int, start: Boolean = false) = ContentById(id, start)
        fun OpenStation(id: Int, favorite: Boolean = false) = ContentById(id, favorite)
        fun Podcast(id: Int) = PodcastById(id)
        fun OpenPodcast(id: Int) = PodcastById(id)
        fun PodcastDetail(id: Int) = PodcastById(id)
        fun RowFocus(index: Int) = PodcastById(index)
        fun Show(id: Int) = StationById(id)
        fun OpenRadioShow(id: Int) = StationById(id)
        fun Station(id: Int, callLetters: String) = StationDetail(id, callLetters)
        fun StationDetails(id: Int, callLetters: String) = StationDetail(id, callLetters)
        fun OpenStationDetails(id: Int, callLetters: String) = StationDetail(id, callLetters)
        fun Url(url: String?) = WebPage(url)
        fun OpenUrl(url: String?) = WebPage(url)
        fun Link(url: String?) = WebPage(url)
        fun OpenInApp(url: String?) = WebPage(url)
        fun NavigateTo(url: String?) = WebPage(url)
        fun OpenMenuPost(id: Int) = ItemById(id)

        /** A podcasts genre's playlist. */
        fun Deeplink(genreId: String) = GenreDetail(genreId)
        fun OpenPage(genreId: String) = GenreDetail(genreId)
        fun GenreResults(genreId: String) = GenreDetail(genreId)

        /** A music radio genre's stations. */
        fun OpenLink(genreId: String) = GenreSection(genreId)
        fun SearchResults(genreId: String) = GenreSection(genreId)

        /** A sports genre's highlights. */
        fun OpenCategory(genreId: String) = GenreBrowse(genreId)
        fun Highlight(index: Int) = GenreBrowse(index.toString())
    }
}
