/*
 * Frames every onboarding step in a Scaffold and gates its body on a single connectivity flag. The
 * flag is remembered on first composition and only re-read when the error view's retry runs.
 * Losing or regaining the network while the step is shown therefore changes nothing until retry.
 * The retry calls onRefresh whatever the new check returns, so the step's data reloads even if it
 * still reads offline. The continue button sits outside that gate, in the bottom bar of both
 * branches, and only continueEnabled governs it.
 */
package onboarding

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.ui.ErrorView
import ui.topbar.MainTopBar

/**
 * The frame of an onboarding step: the step's title and description above its [content], and the
 * continue button below. Without a connection (checked as the step shows) it shows the network
 * error, whose retry checks again and calls [onRefresh].
 */
@Composable
internal fun OnboardingScreen(
    step: OnboardingStep,
    onContinue: () -> Unit,
    isInternetAvailable: (Context) -> Boolean,
    modifier: Modifier = Modifier,
    continueEnabled: Boolean = true,
    onBack: (() -> Unit)? = null,
    onRefresh: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // Read once here, so the first check and every retry use the same Context.
    val context = LocalContext.current
    // Checked as the step shows, and again on each retry.
    var online by remember { mutableStateOf(isInternetAvailable(context)) }
    // With onBack null the top bar lambda emits nothing, so the step has no back navigation.
    Scaffold(
        modifier = modifier,
        topBar = { if (onBack != null) MainTopBar(showNavigation = true, onNavigationClick = onBack) },
        bottomBar = {
            Button(
                onClick = onContinue,
                enabled = continueEnabled,
                modifier = Modifier.fillMaxWidth().padding(20.dp),
                content = OnboardingLambdas.titleLambda,
            )
        },
    ) { innerPadding ->
        if (!online) {
            // The error view takes the scaffold padding, so it sits between the bars. The step's
            // title, description and content are not composed at all while offline.
            ErrorView(
                modifier = Modifier.padding(innerPadding),
                isNetworkError = true,
                onRetry = { online = isInternetAvailable(context); onRefresh() },
            )
        } else {
            Column(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = stringResource(step.titleResId),
                    modifier = Modifier.padding(horizontal = 20.dp),
                    style = MaterialTheme.typography.headlineLarge,
                )
                // Steps without a description resource skip this text, leaving the title directly
                // above the content.
                step.descriptionResId?.let {
                    Text(
                        text = stringResource(it),
                        modifier = Modifier.padding(horizontal = 20.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
                // Weight 1f gives the content whatever height the texts leave inside the padded
                // column, so a scrolling child such as a grid is bounded by that space.
                Box(Modifier.weight(1f).padding(top = 12.dp)) { content() }
            }
        }
    }
}
