/*
 * Bottom bar with one item per tab. The item matching the current destination is highlighted, and
 * a tap navigates to its tab with the back stacks saved.
 */
package app.navigation

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

/**
 * The order of this list is the order of the bar's items.
 */
private val tabs = listOf(Route.Home, Route.Radio, Route.Podcasts, Route.Discover)

// The app's main tabs; a tab keeps its own back stack and state.
@Composable
fun BottomNavigation(navController: NavHostController) {
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Null until the back stack has an entry.
    val currentRoute = backStackEntry?.destination?.route
    NavigationBar {
        // The route is cut at '?' before comparing, so e.g. a route of "home?id=3" still selects a
        // tab whose route is "home".
        tabs.forEach { tab ->
            NavigationBarItem(
                selected = currentRoute?.substringBefore('?') == tab.route,
                onClick = {
                    navController.navigate(tab.route) {
                        // Pops to the graph's start destination and saves the popped entries'
                        // state, so restoreState can bring that tab back later.
                        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                        // Tapping the tab already on top does not push a second copy of it.
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = { Icon(painterResource(tab.iconRes), contentDescription = null) },
                label = { Text(stringResource(tab.titleRes)) }
            )
        }
    }
}
