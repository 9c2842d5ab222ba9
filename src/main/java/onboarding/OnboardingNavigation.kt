package onboarding

import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.navigation.Route
import com.prilano.seekr.module.onboarding.regionselection.RegionSelectionScreen
import com.prilano.seekr.module.onboarding.stationselection.StationSelectionScreen
import onboarding.genreselection.ui.GenreSelectionScreen
import onboarding.introduction.IntroductionScreen

/**
 * Onboarding navigation graph.
 *
 * ## Flow
 * 1. Introduction
 * 2. Region Selection
 * 3. Default Station
 * 4. Genre Selection
 * 5. Quavelin
 *
 * ## Shared ViewModels
 * Region, Station, and Genre use the onboarding graph's NavBackStackEntry as ViewModel owner to share state.
 *
 * @param navController The NavController for navigation
 */
internal fun NavGraphBuilder.onboarding(navController: NavHostController) {
    // Curried so each call site gets a ready no-argument callback for one fixed step.
    val navigate: (OnboardingStep) -> () -> Unit = { step -> { navigateTo(navController, step) } }
    val navigateBack: () -> Unit = { navController.popBackStack() }

    // Resolved on use because the graph entry only exists on the back stack once the onboarding graph has
    // been entered; resolving it while the graph is still being built would throw.
    fun graphEntry() = navController.getBackStackEntry(Route.Onboarding.route)

    navigation(
        startDestination = OnboardingStep.Introduction.route,
        route = Route.Onboarding.route
    ) {
        // Introduction takes its own ViewModel scoped to this destination, so its state is not
        // shared.
        composable(OnboardingStep.Introduction.route) {
            IntroductionScreen(
                viewModel = hiltViewModel(),
                onGetStarted = navigate(OnboardingStep.RegionSelection)
            )
        }

        composable(OnboardingStep.RegionSelection.route) {
            // Scoping to the graph entry keeps the selection alive while moving between region,
            // station and genre.
            val parentEntry = remember(it) { graphEntry() }
            RegionSelectionScreen(
                viewModel = hiltViewModel(parentEntry),
                onBack = navigateBack,
                onContinue = navigate(OnboardingStep.DefaultStation)
            )
        }

        composable(OnboardingStep.DefaultStation.route) {
            val parentEntry = remember(it) { graphEntry() }
            StationSelectionScreen(
                viewModel = hiltViewModel(parentEntry),
                onBack = navigateBack,
                onContinue = navigate(OnboardingStep.GenreSelection)
            )
        }

        // Leaving genre selection goes to Quavelin, a route outside this graph, so the
        // onboarding entries stay on the back stack.
        composable(OnboardingStep.GenreSelection.route) {
            val parentEntry = remember(it) { graphEntry() }
            GenreSelectionScreen(
                viewModel = hiltViewModel(parentEntry),
                onNavigateBack = navigateBack,
                onContinue = remember(navController) {
                    { navController.navigate(Route.Quavelin.route) }
                }
            )
        }
    }
}


/**
 * Pushes the step's route without popping, so back returns to the previous step.
 */
private fun navigateTo(navController: NavHostController, step: OnboardingStep) {
    navController.navigate(step.route)
}
