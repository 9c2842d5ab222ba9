/*
 * Builds the app's single Compose navigation graph, mapping each route to its typed path or query
 * arguments and the screen composed for it. SeekrNavHost takes its start destination from the
 * onboarding view model's UI state. It passes every command emitted by the navigation view model's
 * router to the same NavHostController, so code outside this graph can trigger navigation without
 * holding the controller. Each destination gets its own Hilt view model, scoped to that
 * destination's back stack entry.
 */
package app.navigation

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.prilano.seekr.common.navigation.NavigationViewModel
import com.prilano.seekr.module.discover.DiscoverCtaOptionLabels
import com.prilano.seekr.module.onboarding.OnboardingViewModel
import com.prilano.seekr.module.podcasts.PodcastCtaOptionLabels
import com.prilano.seekr.module.radio.CtaOptionLabels
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import onboarding.onboarding
import account.menu.AccountScreen
import app.highlights2.HighlightsPlaylistScreen
import app.podcasts.genre.PodcastGenrePlaylistScreen
import app.radio.view.RadioScreen
import app.shows.details.RadioShowDetailsScreen
import app.podcast.details.PodcastDetailsScreen
import app.webview.ui.WebViewUrlScreen
import changeregion.ui.ChangeRegionScreen
import com.prilano.seekr.module.ads.FullAdsScreen
import com.prilano.seekr.module.home.HomeScreen
import com.prilano.seekr.module.radio.details.RadioStationDetailsScreen
import discover.view.DiscoverScreen
import mediaplayer.view.FullPlayerScreen
import quavelin.QuavelinScreen
import playlist.details.PlaylistDetailsScreen
import podcasts.view.PodcastsScreen
import theme2.SeekrTheme
import ui.radio.genre.RadioStationGenrePlaylistScreen
import ui.webviewhtml.WebViewHtmlScreen
import welletix.WelleTixStationScreen

/**
 * Both view models default to Hilt instances from the caller's ViewModelStoreOwner, which sits
 * outside this NavHost, so they outlive any single destination in the graph.
 */
@Composable
fun SeekrNavHost(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    onboardingViewModel: OnboardingViewModel = hiltViewModel(),
    navigationViewModel: NavigationViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED; a new
    // route value recomposes the NavHost below with a different startDestination.
    val uiState by onboardingViewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so collection starts once when this composable enters composition and is
    // cancelled when it leaves; recomposition does not restart it.
    LaunchedEffect(Unit) {
        // Each emitted item is asked to perform itself against navController, so navigation
        // commands run one after another on this coroutine in emission order.
        navigationViewModel.router
            .onEach { it.perform(navController) }
            .launchIn(this)
    }

    // The start screen is whatever uiState.route holds when the graph is built, so it depends on
    // onboarding state rather than being fixed.
    NavHost(
        navController = navController,
        startDestination = uiState.route,
        modifier = modifier
    ) {
        // Splash screen
        composable(
            route = Route.Splash.route
        ) {
            SplashScreen()
        }

        // Onboarding graph
        onboarding(navController = navController)

        // Home screen
        composable(route = Route.Home.route) {
            // hiltViewModel() inside a destination is scoped to that destination's back stack
            // entry, so popping the entry clears its view model, and the view model's
            // SavedStateHandle carries the entry's arguments; the same holds for every screen
            // below.
            HomeScreen(hiltViewModel())
        }

        // Radio screen
        composable(
            route = Route.Radio.route + "?tab={tab}&should_show_dialog={should_show_dialog}",
            arguments = listOf(
                navArgument("tab") { defaultValue = CtaOptionLabels.defaultTab().name },
                navArgument("should_show_dialog") { defaultValue = false }
            )
        ) { backStackEntry ->
            Surface(color = SeekrTheme.colors.primaryBackground) {
                // Both query parameters are optional: the bare Radio route gives tab =
                // CtaOptionLabels.defaultTab().name and should_show_dialog = false, while
                // appending ?tab=X yields X with the flag still false. The Elvis fallbacks repeat
                // those defaults for a null arguments bundle.
                val tab = backStackEntry.arguments?.getString("tab") ?: CtaOptionLabels.defaultTab().name
                // No type is set for should_show_dialog, so the navigation library infers Boolean
                // from its false default, and the query value must read true or false.
                val shouldShowDialog = backStackEntry.arguments?.getBoolean("should_show_dialog") ?: false

                RadioScreen(hiltViewModel())
            }
        }
        // Full Screen Ads Screens
        composable(
            route = Route.FullScreenAds.route
        ) { backStackEntry ->
            FullAdsScreen()
        }

        // Podcasts screen
        composable(
            route = Route.Podcasts.route + "?tab={tab}&should_show_dialog={should_show_dialog}",
            arguments = listOf(
                navArgument("tab") {
                    // Same optional tab and dialog parameters as the Radio destination, but with
                    // the podcast module's default tab.
                    defaultValue = PodcastCtaOptionLabels.defaultTab().name
                },
                navArgument("should_show_dialog") {
                    defaultValue = false
                }
            )
        ) { backStackEntry ->
            Surface(color = SeekrTheme.colors.primaryBackground) {
                val tab = backStackEntry.arguments?.getString("tab")
                    ?: PodcastCtaOptionLabels.defaultTab().name
                val shouldShowDialog = backStackEntry.arguments?.getBoolean(
                    "should_show_dialog"
                ) ?: false

                PodcastsScreen(hiltViewModel())
            }
        }

        // Discover screen
        composable(
            route = Route.Discover.route + "?tab={tab}",
            arguments = listOf(
                navArgument("tab") {
                    // Discover accepts only the tab query parameter; an absent tab falls back to
                    // DiscoverCtaOptionLabels.defaultTab().name.
                    defaultValue = DiscoverCtaOptionLabels.defaultTab().name
                }
            )
        ) { backStackEntry ->
            Surface(color = SeekrTheme.colors.primaryBackground) {
                val tab = backStackEntry.arguments?.getString("tab")
                    ?: DiscoverCtaOptionLabels.defaultTab().name
                DiscoverScreen(hiltViewModel())
            }
        }

        // Player screen
        composable(
            route = Route.PlayerFull.route
        ) {
            // The player sits on the content background colour, while the tab screens above use
            // the primary background.
            Surface(color = SeekrTheme.colors.contentBackground) {
                FullPlayerScreen(hiltViewModel())
            }
        }

        // Popular Details Screens
        composable(
            route = Route.RadioStationDetails.route + "/{id}/{call_letters}",
            arguments = listOf(
                navArgument("id") { type = NavType.IntType },
                navArgument("call_letters") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            val stationId = backStackEntry.arguments?.getInt("id") ?: return@composable
            // Both path segments are required, and id is typed Int, so a path such as /12/ABCD
            // matches while a non-numeric id does not. If the arguments bundle is null, the
            // destination composes nothing.
            val callLetters = backStackEntry.arguments?.getString("call_letters")
                ?: return@composable

            RadioStationDetailsScreen(hiltViewModel())
        }

        composable(
            route = Route.RadioShowDetails.route + "/{radioShowId}",
            arguments = listOf(
                navArgument("radioShowId") { type = NavType.StringType },
            )
        ) { backStackEntry ->
            val radioShowId = backStackEntry.arguments?.getString("radioShowId") ?: return@composable

            RadioShowDetailsScreen(hiltViewModel())
        }

        // getInt returns 0 rather than null when the key is absent, so this Elvis return only
        // fires for a null bundle.
        composable(
            route = Route.PodcastDetails.route + "/{podcastId}",
            arguments = listOf(
                navArgument("podcastId") {type = NavType.IntType }
            )
        ) { backStackEntry ->
            val podcastId = backStackEntry.arguments?.getInt("podcastId") ?: return@composable

            PodcastDetailsScreen(hiltViewModel())
        }

        // The argument is literally named PODCAST_GENRE_ID_KEY, so that exact name must appear
        // both in the route template and in the lookup.
        composable(
            route = Route.PodcastGenrePlaylist.route + "/{PODCAST_GENRE_ID_KEY}",
            arguments = listOf(
                navArgument("PODCAST_GENRE_ID_KEY") { type = NavType.StringType },
            )
        ) { backStackEntry ->
            val genreId = backStackEntry.arguments?.getString("PODCAST_GENRE_ID_KEY") ?: return@composable

            PodcastGenrePlaylistScreen(hiltViewModel())
        }

        // Same single-segment pattern as the podcast genre route, under its own argument name.
        composable(
            route = Route.RadioStationGenrePlaylist.route + "/{RADIO_STATION_GENRE_ID_KEY}",
            arguments = listOf(
                navArgument("RADIO_STATION_GENRE_ID_KEY") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            val genreId = backStackEntry.arguments?.getString("RADIO_STATION_GENRE_ID_KEY") ?: return@composable

            RadioStationGenrePlaylistScreen(hiltViewModel())
        }

        // Two required path segments: /42/true gives playlistId 42 and should_start_playlist true.
        // A second segment other than true or false fails the BoolType parse, so the route does
        // not match.
        composable(
            route = Route.DiscoverAudioDetails.route + "/{playlistId}/{should_start_playlist}",
            arguments = listOf(
                navArgument("playlistId") { type = NavType.IntType },
                navArgument("should_start_playlist") {
                    type = NavType.BoolType
                }
            )
        ) { backStackEntry ->
            val playlistId = backStackEntry.arguments?.getInt("playlistId") ?: return@composable
            val startPlaylist = backStackEntry.arguments?.getBoolean("should_start_playlist") ?: false

            PlaylistDetailsScreen(hiltViewModel())
        }


        // Highlights playlist screen
        composable(
            route = Route.HighlightsPlaylist.route + "/{genreId}/{should_start_highlights_playlist}",
            arguments = listOf(
                navArgument("genreId") { type = NavType.StringType },
                navArgument("should_start_highlights_playlist") {
                    type = NavType.BoolType
                }
            )
        ) { backStackEntry ->
            val genreId = backStackEntry.arguments?.getString("genreId") ?: return@composable
            // For a path like /news/false, genreId is news and the flag is false; getBoolean
            // yields false for a missing key, so the fallback only covers a null bundle.
            val startPlaylist = backStackEntry.arguments?.getBoolean("should_start_highlights_playlist")
                ?: false

            HighlightsPlaylistScreen(hiltViewModel())
        }

        // Quavelin screen
        composable(
            route = Route.Quavelin.route
        ) {
            // This destination and the account-area ones that follow take no arguments, so their
            // plain route strings are navigated to as they are.
            QuavelinScreen(hiltViewModel())
        }

        // Account screen
        composable(
            route = Route.Account.route
        ) {
            AccountScreen(hiltViewModel())
        }

        // Change pinned station screen
        composable(
            route = Route.AccountWelleTix.route
        ) {
            WelleTixStationScreen(hiltViewModel())
        }

        // Change region screen
        composable(
            route = Route.AccountChangeRegion.route
        ) {
            ChangeRegionScreen(hiltViewModel())
        }

        // WebView screens
        composable(
            route = Route.WebViewUrl.route + "?url={web_view_url}",
            arguments = listOf(
                navArgument("web_view_url") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            val url = backStackEntry.arguments?.getString("web_view_url") ?: return@composable
            // The query key is url while the argument is web_view_url, so callers append
            // ?url=<value>. The value should be URL-encoded, because characters such as & or ?
            // would otherwise split the query.
            WebViewUrlScreen(hiltViewModel())
        }

        // The HTML page id is an Int path segment, so /7 gives web_view_page_id 7.
        composable(
            route = Route.WebViewHtml.route + "/{web_view_page_id}",
            arguments = listOf(
                navArgument("web_view_page_id") { type = NavType.IntType }
            )
        ) { backStackEntry ->
            val pageId = backStackEntry.arguments?.getInt("web_view_page_id") ?: return@composable
            WebViewHtmlScreen(hiltViewModel())
        }
    }
}
