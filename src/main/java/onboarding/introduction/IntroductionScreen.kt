/*
 * Draws the first onboarding step inside the shared OnboardingScreen frame. The upper area fills
 * the free height, and a row of two text links sits under it. The continue action is delegated to
 * the caller's onGetStarted, while the internet check and both links go to the view model.
 */
package onboarding.introduction

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.prilano.seekr.module.onboarding.introduction.IntroductionViewModel
import onboarding.OnboardingLambdas
import onboarding.OnboardingScreen
import onboarding.OnboardingStep
import resources.Strings

/**
 * The caller decides what happens after continue; this screen only forwards the tap.
 */
@Composable
fun IntroductionScreen(
    viewModel: IntroductionViewModel,
    onGetStarted: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // isInternetAvailable is passed as a function reference, so OnboardingScreen can query it
    // whenever it needs to rather than receiving a value fixed at composition.
    OnboardingScreen(
        step = OnboardingStep.Introduction,
        onContinue = onGetStarted,
        isInternetAvailable = viewModel::isInternetAvailable,
        modifier = modifier,
    ) {
        Column(Modifier.fillMaxSize()) {
            // weight(1f) lets this box take all the height not used by the link row, which pushes
            // the links to the bottom.
            Box(Modifier.weight(1f)) { OnboardingLambdas.placeholderLambda1() }
            Row(Modifier.fillMaxWidth()) {
                // The screen passes no address; opening the policy and the terms is left to the
                // view model.
                TextButton(onClick = { viewModel.openPrivacyPolicy() }) {
                    Text(stringResource(Strings.introductionPrivacyPolicy))
                }
                TextButton(onClick = { viewModel.openTerms() }) {
                    Text(stringResource(Strings.introductionTerms))
                }
            }
        }
    }
}
