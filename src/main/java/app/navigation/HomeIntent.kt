package app.navigation

import com.prilano.seekr.module.discover.DiscoverModels.DiscoverTab
import com.prilano.seekr.module.podcasts.PodcastsState.PodcastsTab
import com.prilano.seekr.module.radio.RadioModels.RadioTab
import j4.t_2
import j4.w_2

/**
 * Each case carries only the arguments its route needs. Because navigate is an extension on w_2,
 * callers run it with that receiver in scope.
 */
sealed interface HomeIntent {
    /** Performs this navigation on the receiving controller. */
    fun w_2.navigate()

    data object Home : HomeIntent {
        override fun w_2.navigate() {
            this.S(Screen.Home.route) {
                this.c(
                    t_2.G.a(this@navigate.G()).C(),
                ) {
                    d(true)
                }
                this.d(Screen.Home.route) {
                    c(true)
                }
                this.d(Screen.FullScreenAds.route) {
                    c(true)
                }

                e(true)
                h(true)
            }
        }
    }
    data object Back : HomeIntent {
        override fun w_2.navigate() {
            V()
        }
    }

    data object FullMediaPlayer : HomeIntent {
        override fun w_2.navigate() {
            T(Screen.PlayerScreen.route)
        }
    }

    data object AllContests : HomeIntent {
        override fun w_2.navigate() {
            navigateTo(
                destination = Screen.Discover.withTab(
                    DiscoverTab.CONTESTS,
                ),
            )
        }
    }

    data object AllPlaylists : HomeIntent {
        override fun w_2.navigate() {
            navigateTo(
                destination = Screen.Discover.withTab(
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
        override fun w_2.navigate() {
            navigateTo(
                destination = Screen.Podcasts.withTabAndDialog(
                    PodcastsTab.ALL_PODCASTS,
                    showAll,
                ),
            )
        }
    }

    class AllStations(val showAll: Boolean) : HomeIntent {
        override fun w_2.navigate() {
            navigateTo(
                destination = Screen.Radio.withTabAndDialog(
                    RadioTab.ALL_STATIONS,
                    showAll,
                ),
            )
        }
    }

    class DalvaLix(val showAll: Boolean) : HomeIntent {
        override fun w_2.navigate() {
            navigateTo(
                destination = Screen.Radio.withTabAndDialog(
                    RadioTab.RADIO_SHOWS,
                    showAll,
                ),
            )
        }
    }

    class GenreBrowse(val genreId: String, val showAll: Boolean = false) : HomeIntent {
        override fun w_2.navigate() {
            // Builds route/genreId/showAll, for example genre "7" with default showAll gives
            // ".../7/false". genreId is inserted as given, so a "/" inside it adds a path segment.
            T("${Screen.Highlights.route}/$genreId/$showAll")

        }
    }

    class PodcastById(val id: Int) : HomeIntent {
        override fun w_2.navigate() {
            T("${Screen.PodcastDetails.route}/${id}")
        }
    }

    class GenreDetail(val genreId: String) : HomeIntent {
        override fun w_2.navigate() {
            T("${Screen.PodcastsGenrePlaylist.route}/${genreId}")
        }
    }

    class StationById(val id: Int) : HomeIntent {
        override fun w_2.navigate() {
            T("${Screen.PodcastsRadioShowDetails.route}/${id}")
        }
    }

    class StationDetail(val id: Int, val callLetters: String) : HomeIntent {
        override fun w_2.navigate() {
            // The order is id, then callLetters, and the receiving route must read the segments in
            // that same order.
            T("${Screen.RadioStationDetails.route}/$id/$callLetters")

        }
    }

    class ContentById(val id: Int, val flag: Boolean = false) : HomeIntent {
        override fun w_2.navigate() {
            // flag always renders as "true" or "false", with false by default.
            T("${Screen.DiscoverAudioDetails.route}/${id}/${flag}")
        }
    }

    class GenreSection(val genreId: String) : HomeIntent {
        override fun w_2.navigate() {
            T("${Screen.PodcastsRadioGenrePlaylist.route}/${genreId}")
        }
    }

    class ItemById(val id: Int?) : HomeIntent {
        override fun w_2.navigate() {
            // A null id is rendered as the text "null" in the last segment.
            T("${Screen.WebViewHtml.route}/${id}")
        }
    }

    class WebPage(val url:String?) :HomeIntent {
        override fun w_2.navigate() {
            // url goes into the query as given, and a null url yields "url=null".
            T("${Screen.WebViewUrl.route}?url=${url}")
        }
    }

    data object ChangeRegion : HomeIntent {
        override fun w_2.navigate() {
            T(Screen.SettingsChangeRegion.route)
        }
    }

    data object WelleTixStation : HomeIntent {
        override fun w_2.navigate() {
            T(Screen.SettingsWelleTix.route)
        }
    }
}
