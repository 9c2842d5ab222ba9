/*
 * Shows a section's web content, picking what to draw from a SectionState. WebViewScreen
 * crossfades between a loading view and the loaded content. A URL state is turned into a WebView
 * state, and its top bar is picked by matching text in the URL. An HTML state loads its inline
 * content with 10dp side padding. Any other state gets an error view with no retry. Both web cases
 * go through WebViewContent, which adds the top bar, turns on JavaScript and puts a spinner over
 * the page while it loads.
 */
package app.ui.state

import android.annotation.SuppressLint
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.common.ui.ErrorView
import app.common.ui.LoadingView
import section.SectionState
import com.prilano.seekr.model.TopBarType
import resources.Strings
import ui.topbar.MainTopBar
import com.prilano.seekr.common.ui.topbar.WebCustomTopBar
import webkit.LoadingState as WebViewLoadState
import webkit.WebView
import webkit.WebViewState as WebViewController
import webkit.rememberWebViewState
import webkit.rememberWebViewStateWithHTMLData

/**
 * If a URL contains this text anywhere, WebViewScreen gives it the featured top bar.
 */
private const val ACTION_FEATURED = "isFeatured=1"

/**
 * If a URL contains this path text, WebViewScreen gives it the contest-rules top bar.
 */
private const val ACTION_GENERAL_CONTEST_RULES = "general-contest-rules"

/**
 * JavaScript is turned on when the WebView is created, so the lint warning for that setting is
 * suppressed here.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewContent(
    state: WebViewController,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: TopBarType = TopBarType.DEFAULT,
    horizontalPadding: Dp = 0.dp
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            when (type) {
                TopBarType.FEATURED -> {
                    // On the featured bar, the info click is the only action, and it runs
                    // onBackClick.
                    WebCustomTopBar(onClickGetAppInfo = onBackClick)
                }

                TopBarType.GENERAL_CONTEST_RULES -> {
                    MainTopBar(
                        title = stringResource(Strings.generalContestRulesTitle),
                        showNavigation = true,
                        onNavigationClick = onBackClick
                    )
                }

                else -> {
                    MainTopBar(
                        title = stringResource(Strings.defaultWebViewTitle),
                        showNavigation = true,
                        onNavigationClick = onBackClick
                    )
                }
            }
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = horizontalPadding),
            contentAlignment = Alignment.TopStart
        ) {
            WebView(
                state = state,
                onCreated = { webView ->
                    webView.settings.javaScriptEnabled = true
                },
                captureBackPresses = false,
            )

            // The Box draws its children in order, so the spinner sits centred on top of the
            // WebView. It shows only while loadingState is Loading.
            if (state.loadingState is WebViewLoadState.Loading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}


@Composable
fun WebViewScreen(
    state: SectionState,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Crossfade only tells loading from not loading. Moving between two loaded states switches
    // the content without a fade.
    Scaffold(
        modifier = modifier
    ) { innerPadding ->

        Crossfade(
            state is SectionState.LoadingState,
            modifier = Modifier.padding(innerPadding),
            label = state.toString()
        ) { visible ->
            if (visible) {
                LoadingView(
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.Center,
                )
            } else {
                // Any loaded state that is neither a URL nor an HTML web state lands in the else
                // branch below.
                when (state) {
                    is WebViewUrlScreenState -> {
                        val webState = rememberWebViewState(state.url)
                        val isFeatured = state.url.contains(ACTION_FEATURED)
                        val isGeneralContestRules =
                            state.url.contains(ACTION_GENERAL_CONTEST_RULES)

                        WebViewContent(
                            state = webState,
                            onBackClick = onBackClick,
                            type = when {
                                // Featured is checked first. So
                                // "x?isFeatured=1&p=general-contest-rules" gets FEATURED, not
                                // GENERAL_CONTEST_RULES.
                                isFeatured -> TopBarType.FEATURED
                                isGeneralContestRules -> TopBarType.GENERAL_CONTEST_RULES
                                else -> TopBarType.DEFAULT
                            }
                        )
                    }

                    is WebViewHtmlScreenState -> {
                        val webState = rememberWebViewStateWithHTMLData(
                            data = state.content
                        )
                        // HTML content keeps the default top bar and adds 10dp padding on each
                        // side.
                        WebViewContent(
                            state = webState,
                            onBackClick = onBackClick,
                            horizontalPadding = 10.dp,
                        )
                    }

                    else -> {
                        // Retry is hidden and onRetry does nothing, so back is the only way out.
                        ErrorView(
                            showRetryButton = false,
                            onBackClick = onBackClick,
                            onRetry = {}
                        )
                    }
                }
            }
        }
    }
}
