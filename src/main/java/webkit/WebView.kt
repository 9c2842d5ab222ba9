package webkit

import android.graphics.Bitmap
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.CoroutineScope

/** How far a [WebView]'s page has loaded. */
sealed class LoadingState {
    data object Initializing : LoadingState()
    data object Loading : LoadingState()
    data object Finished : LoadingState()
}

/** What a [WebView] shows: a page by its URL, or HTML given as text. */
sealed class WebContent {
    data class Url(val url: String) : WebContent()
    data class Data(val data: String) : WebContent()
}

/** The content of a [WebView] and where its loading stands. */
class WebViewState(val content: WebContent) {
    /**
     * Backed by Compose state, so composables reading it recompose when a page starts or finishes
     * loading.
     */
    var loadingState: LoadingState by mutableStateOf(LoadingState.Initializing)
        /**
         * Only code in this module can set it. Elsewhere it is read-only.
         */
        internal set
    var canGoBack: Boolean by mutableStateOf(false)
        internal set
}

/** Moves a [WebView] on the given scope (made by rememberWebViewNavigator). */
class WebViewNavigator(val coroutineScope: CoroutineScope)

/**
 * Remembered by url. The same url keeps this state; a new url gives a new state and, through
 * key(state), a new view.
 */
@Composable
fun rememberWebViewState(url: String): WebViewState = remember(url) { WebViewState(WebContent.Url(url)) }

@Composable
fun rememberWebViewStateWithHTMLData(data: String): WebViewState =
    remember(data) { WebViewState(WebContent.Data(data)) }

/**
 * An Android WebView showing [state]'s content; a new state makes a new view. With
 * [captureBackPresses], back goes back in the page history while there is one.
 */
@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    onCreated: (android.webkit.WebView) -> Unit = {},
) {
    // Keyed on state, so a new state drops the reference to the previous view. It stays null until
    // the factory has run.
    var view by remember(state) { mutableStateOf<android.webkit.WebView?>(null) }
    // Enabled only while the page has history, so otherwise back passes to the next handler.
    BackHandler(captureBackPresses && state.canGoBack) { view?.goBack() }
    // key(state) discards the AndroidView when state changes, so the factory runs again and loads
    // the new content.
    key(state) {
        AndroidView(
            factory = { context ->
                android.webkit.WebView(context).apply {
                    // Called before the client is set and before content loads, so callers can
                    // change settings first.
                    onCreated(this)
                    webViewClient = object : WebViewClient() {
                        override fun onPageStarted(view: android.webkit.WebView, url: String?, favicon: Bitmap?) {
                            state.loadingState = LoadingState.Loading
                        }

                        override fun onPageFinished(view: android.webkit.WebView, url: String?) {
                            state.loadingState = LoadingState.Finished
                        }

                        // canGoBack is refreshed on each history change, which keeps the
                        // BackHandler's enabled flag in step.
                        override fun doUpdateVisitedHistory(view: android.webkit.WebView, url: String?, isReload: Boolean) {
                            state.canGoBack = view.canGoBack()
                        }
                    }
                    when (val content = state.content) {
                        is WebContent.Url -> loadUrl(content.url)
                        is WebContent.Data -> loadDataWithBaseURL(null, content.data, "text/html", "utf-8", null)
                    }
                    // Stored last, so BackHandler only ever sees a view whose client is set and
                    // whose content has started loading.
                    view = this
                }
            },
            modifier = modifier,
        )
    }
}
