/*
 * Connects WebViewHtmlViewModel to the shared WebViewScreen. It collects the view model's page
 * state in a lifecycle-aware way, so each new value recomposes the screen, and back clicks call
 * navigateBack.
 */
package ui.webviewhtml

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.state.WebViewScreen
import com.prilano.seekr.module.account.webview.webviewhtml.WebViewHtmlViewModel

@Composable
fun WebViewHtmlScreen(
    viewModel: WebViewHtmlViewModel,
    modifier: Modifier = Modifier
) {
    val screenSectionState by viewModel.pageState.collectAsStateWithLifecycle()
    WebViewScreen(
        state = screenSectionState,
        onBackClick = viewModel::navigateBack,
        modifier = modifier
    )
}
