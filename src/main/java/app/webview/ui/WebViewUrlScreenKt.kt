/*
 * Shows WebViewScreen with the view model's page state, sending back clicks to navigateBack.
 */
package app.webview.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.ui.state.WebViewScreen
import com.prilano.seekr.module.account.webview.webviewurl.WebViewUrlViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun WebViewUrlScreen(
    viewModel: WebViewUrlViewModel,
    modifier: Modifier = Modifier
) {
    // Collection stops below the STARTED lifecycle state, so recomposition follows state only
    // while visible.
    val state by viewModel.pageState.collectAsStateWithLifecycle()

    WebViewScreen(
        state = state,
        onBackClick = viewModel::navigateBack,
        modifier = modifier
    )
}
