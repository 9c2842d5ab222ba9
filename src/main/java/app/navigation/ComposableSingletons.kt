/*
 * Holds one composable content lambda per navigation destination, each shaped the way the
 * composable() builder of navigation-compose expects, so a nav graph can pass them by reference.
 * Every lambda except the first follows the same two steps: it resolves a Hilt view model for its
 * destination, then hands it to the matching screen composable. The lambdas share no state. Each
 * view model lives in whatever ViewModelStoreOwner the composition supplies, which inside a
 * NavHost is the current back stack entry.
 */
package app.navigation

import account.menu.AccountScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import welletix.WelleTixStationScreen
import changeregion.ui.ChangeRegionScreen
import com.prilano.seekr.module.account.AccountViewModel
import com.prilano.seekr.module.account.welletix.WelleTixStationViewModel
import com.prilano.seekr.module.account.changeregion.ChangeRegionViewModel
import com.prilano.seekr.module.account.webview.webviewhtml.WebViewHtmlViewModel
import com.prilano.seekr.module.account.webview.webviewurl.WebViewUrlViewModel
import com.prilano.seekr.module.ads.FullAdsScreen
import com.prilano.seekr.module.ads.FullAdsViewModel
import com.prilano.seekr.module.discover.DiscoverViewModel
import com.prilano.seekr.module.home.HomeScreen
import com.prilano.seekr.module.home.HomeViewModel
import com.prilano.seekr.module.mediaplayer.MediaPlayerViewModel
import com.prilano.seekr.module.onboarding.quavelin.QuavelinViewModel
import com.prilano.seekr.module.playlist.drarifen.HighlightsPlaylistViewModel
import com.prilano.seekr.module.playlist.details.PlaylistDetailsViewModel
import com.prilano.seekr.module.podcasts.PodcastsViewModel
import com.prilano.seekr.module.podcasts.details.PodcastDetailsViewModel
import com.prilano.seekr.module.podcasts.genre.PodcastGenreViewModel
import com.prilano.seekr.module.radio.RadioViewModel
import com.prilano.seekr.module.radio.details.RadioStationDetailsScreen
import com.prilano.seekr.module.radio.details.RadioStationDetailsViewModel
import com.prilano.seekr.module.radio.genre.RadioStationGenreViewModel
import com.prilano.seekr.module.shows.details.RadioShowDetailsViewModel
import discover.view.DiscoverScreen
import app.highlights2.HighlightsPlaylistScreen
import mediaplayer.view.FullPlayerScreen
import quavelin.QuavelinScreen
import playlist.details.PlaylistDetailsScreen
import app.podcast.details.PodcastDetailsScreen
import app.podcasts.genre.PodcastGenrePlaylistScreen
import podcasts.view.PodcastsScreen
import app.radio.view.RadioScreen
import ui.radio.genre.RadioStationGenrePlaylistScreen
import app.shows.details.RadioShowDetailsScreen
import ui.webviewhtml.WebViewHtmlScreen
import app.webview.ui.WebViewUrlScreen

// Content of each nav host destination; each screen gets its view model from Hilt.
internal object ComposableSingletons {
    // Renders nothing.
    val `lambda-1`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    }

    /**
     * With no owner argument, hiltViewModel() uses LocalViewModelStoreOwner. HomeViewModel is
     * therefore created on this entry's first composition, then reused across recompositions and
     * configuration changes until the entry leaves the back stack.
     */
    val `lambda-2`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<HomeViewModel>()
        HomeScreen(viewModel)
    }

    /**
     * The lookup happens per back stack entry, so two Radio entries on the stack at once hold
     * separate RadioViewModel instances.
     */
    val `lambda-3`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<RadioViewModel>()
        RadioScreen(viewModel)
    }

    val `lambda-4`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<FullAdsViewModel>()
        FullAdsScreen(viewModel)
    }

    val `lambda-5`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<PodcastsViewModel>()
        PodcastsScreen(viewModel)
    }

    val `lambda-6`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<DiscoverViewModel>()
        DiscoverScreen(viewModel)
    }

    /**
     * MediaPlayerViewModel is scoped to this entry and is cleared when the entry is popped. State
     * that must outlive this screen cannot live only in this instance.
     */
    val `lambda-7`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<MediaPlayerViewModel>()
        FullPlayerScreen(viewModel)
    }

    /**
     * Hilt's factory seeds any SavedStateHandle the view model declares from the back stack
     * entry's arguments. That is how route arguments reach detail screens, even though the lambda
     * passes only the view model on.
     */
    val `lambda-8`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<RadioStationDetailsViewModel>()
        RadioStationDetailsScreen(viewModel)
    }

    val `lambda-9`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<RadioShowDetailsViewModel>()
        RadioShowDetailsScreen(viewModel)
    }

    val `lambda-10`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<PodcastDetailsViewModel>()
        PodcastDetailsScreen(viewModel)
    }

    /**
     * Each genre route resolves its own view model type, so the podcast and radio genre lists
     * never share an instance.
     */
    val `lambda-11`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<PodcastGenreViewModel>()
        PodcastGenrePlaylistScreen(viewModel)
    }

    val `lambda-12`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<RadioStationGenreViewModel>()
        RadioStationGenrePlaylistScreen(viewModel)
    }

    /**
     * hiltViewModel is itself composable and must run inside composition. The lookup therefore
     * sits in the lambda body and not in the object's initialiser.
     */
    val `lambda-13`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<PlaylistDetailsViewModel>()
        PlaylistDetailsScreen(viewModel)
    }

    val `lambda-14`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<HighlightsPlaylistViewModel>()
        HighlightsPlaylistScreen(viewModel)
    }

    val `lambda-15`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<QuavelinViewModel>()
        QuavelinScreen(viewModel)
    }

    val `lambda-16`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<AccountViewModel>()
        AccountScreen(viewModel)
    }

    val `lambda-17`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<WelleTixStationViewModel>()
        WelleTixStationScreen(viewModel)
    }

    val `lambda-18`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<ChangeRegionViewModel>()
        ChangeRegionScreen(viewModel)
    }

    /**
     * The URL and HTML web views are separate destinations with separate view model types, so each
     * keeps its own instance and its own arguments.
     */
    val `lambda-19`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<WebViewUrlViewModel>()
        WebViewUrlScreen(viewModel)
    }

    val `lambda-20`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<WebViewHtmlViewModel>()
        WebViewHtmlScreen(viewModel)
    }
}
