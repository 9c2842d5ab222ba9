/*
 * Gives NavHostController a navigateTo(route) that applies the same options on every call: pop-up
 * rules, single-top launch and state restoration. Repeated calls therefore keep one copy of a
 * destination instead of stacking them.
 */
package app.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

fun NavHostController.navigateTo(
    route: String
) {
    this.navigate(route = route) { navigateWithOptions(navController = this@navigateTo, route = route) }
}

// Pops up to the graph's start destination (saving state), then up to and including the target route.
private fun NavOptionsBuilder.navigateWithOptions(
    navController: NavHostController,
    route: String
) {
    this.popUpTo(id = navController.graph.findStartDestination().id) {
        popUpToSaveState()
    }
    this.popUpTo(route = route) {
        popUpToInclusive()
    }
    // Reuses the top entry if it already shows this route, and restores state that was saved when
    // the route was earlier popped with saveState.
    this.launchSingleTop = true
    this.restoreState = true
}

private fun PopUpToBuilder.popUpToInclusive() {
    this.inclusive = true
}

private fun PopUpToBuilder.popUpToSaveState() {
    this.saveState = true
}
