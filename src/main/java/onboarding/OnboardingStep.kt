/*
 * Lists the onboarding steps. Each step pairs a route with title and description string resources,
 * and every step except Introduction also has a step number. Because each step extends
 * Route.Onboarding, it can serve as a route, and the navigation graph passes step.route to the
 * NavController.
 */
package onboarding

import app.navigation.Route
import resources.Strings

/**
 * Onboarding steps as a sealed class for type-safe navigation.
 */
internal sealed class OnboardingStep(
    route: String,
    val titleResId: Int,
    val descriptionResId: Int? = null,
    val stepNumber: Int? = null
) : Route.Onboarding(route) {
    /**
     * stepNumber stays null here, so Introduction sits outside the numbered steps 1 to 3.
     */
    data object Introduction : OnboardingStep(
        route = "introduction",
        titleResId = Strings.introductionTitle,
        descriptionResId = Strings.introductionDescription,
    )

    data object RegionSelection : OnboardingStep(
        route = "region",
        titleResId = Strings.regionSelectionTitle,
        descriptionResId = Strings.regionSelectionDescription,
        stepNumber = 1
    )

    data object DefaultStation : OnboardingStep(
        route = "default",
        titleResId = Strings.defaultStationTitle,
        descriptionResId = Strings.defaultStationDescription,
        stepNumber = 2
    )

    data object GenreSelection : OnboardingStep(
        route = "genre",
        titleResId = Strings.genreSelectionTitle,
        descriptionResId = Strings.genreSelectionDescription,
        stepNumber = 3
    )
}
