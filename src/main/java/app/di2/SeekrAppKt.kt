/*
 * Builds the app's root screen. A force-update flag from the main view model either replaces
 * everything with a blocking screen or lets the normal shell render. The shell reads the current
 * navigation route to decide whether the top bar, mini player and bottom navigation appear. It
 * hosts the navigation graph inside a themed Scaffold, padded by the bars' insets. One remembered
 * snackbar host state is shared by the theme and the snackbar slot.
 */
package app.di2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.common.modifier.withClickAction
import app.common.ui.CustomSnackbar
import app.debug.DebugIndicator
import app.navigation.BottomNavigation
import app.navigation.Route
import app.navigation.SeekrNavHost
import com.prilano.seekr.main.MainViewModel
import com.prilano.seekr.module.mediaplayer.MediaPlayerViewModel
import mediaplayer.view.MiniPlayerView
import theme2.SeekrTheme
import ui.topbar.MainTopBar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeekrApp(mainViewModel: MainViewModel, modifier: Modifier = Modifier) {
    val showForceUpdate by mainViewModel.forceUpdateFlow.collectAsStateWithLifecycle()

    // While the flag is true, the early return means no nav controller, bars or nav host are
    // composed at all.
    if (showForceUpdate) {
        BlockingForceUpdateScreen(
            onAction = mainViewModel::onUiAction
        )
        return
    }

    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Before the first back stack entry exists, the route falls back to Splash, so bar visibility
    // is judged against the splash route.
    val currentRoute = backStackEntry?.destination?.route ?: Route.Splash.route

    // The top bar needs both flags: a detail route hides both bars, while a known non-detail route
    // shows only the bottom bar.
    val showBottomBar = !Route.isDetailRoute(currentRoute)
    val showTopBar = !Route.isKnownRoute(currentRoute)
    val snackbarHostState = remember { SnackbarHostState() }
    // Height-offset limit, height offset and content offset all start at zero here.
    val topAppBarState = TopAppBarState(0f, 0f, 0f)
    val topAppBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(topAppBarState)

    SeekrTheme(snackbarHostState) {
        // Attaching the nested scroll connection lets scrolling content drive the enterAlways
        // behaviour, so the top bar collapses on scroll down and returns on scroll up.
        Scaffold(
            modifier = modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
            topBar = {
                if (showBottomBar && showTopBar) {
                    MainTopBar(
                        showNavigation = false,
                        showAction = true,
                        onActionClick = { navController.navigate(Route.Account.route) },
                        scrollBehavior = topAppBarScrollBehavior
                    )
                }
            },
            bottomBar = {
                if (showBottomBar) {
                    Column {
                        // The player view model is requested only while the bottom bar is shown,
                        // since it lives inside that slot.
                        val playerViewModel: MediaPlayerViewModel = hiltViewModel()
                        MiniPlayerView(
                            viewModel = playerViewModel,
                            modifier = Modifier
                                .withClickAction {
                                    // Tapping the mini player opens the full-screen player route.
                                    navController.navigate(Route.PlayerFull.route)
                                }
                        )
                        BottomNavigation(navController = navController)
                    }
                }
            },
            snackbarHost = {
                CustomSnackbar(
                    snackbarHostState = snackbarHostState,
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                )
            }
        ) { innerPadding ->
            SeekrNavHost(
                navController = navController,
                modifier = Modifier
                    .padding(innerPadding)
                    .consumeWindowInsets(innerPadding)
            )
        }

        // This sits inside the theme but outside the Scaffold, so it gets none of the Scaffold's
        // inner padding.
        DebugIndicator()
    }
}
