package quavelin

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.common.ui.LoadingView
import com.prilano.seekr.module.onboarding.quavelin.QuavelinViewModel

/**
 * The last onboarding step: follows what matches the picks made before, then marks onboarding
 * done, which starts the app on home.
 */
@Composable
fun QuavelinScreen(viewModel: QuavelinViewModel, modifier: Modifier = Modifier) {
    // Keyed on the view model, so refreshAll runs once per instance rather than on every
    // recomposition. A new view model runs it again.
    LaunchedEffect(viewModel) { viewModel.refreshAll() }
    LoadingView(modifier.fillMaxSize())
}
