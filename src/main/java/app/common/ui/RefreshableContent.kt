/*
 * Adds pull-to-refresh to arbitrary content. Drags reach the state through the box's nested-scroll
 * connection. Once the state reports refreshing, an effect ends the refresh and calls the caller's
 * callback. The indicator is drawn over the content at the top center.
 */
package app.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

@Composable
fun RefreshableContent(
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    state: PullToRefreshState = rememberPullToRefreshState(),
    content: @Composable () -> Unit,
) {
    // Lets the running effect call the newest lambda without restarting when onRefresh changes
    // between recompositions.
    val updatedOnRefresh by rememberUpdatedState(onRefresh)
    // The effect restarts whenever the refreshing flag changes
    val isRefreshing = state.isRefreshing
    LaunchedEffect(isRefreshing) {
        // The effect also runs on first composition and when the flag flips back to false, so it
        // rechecks the flag. Calling endRefresh sets it to false, which restarts the effect once
        // more as a no-op.
        if (state.isRefreshing) {
            // Dismiss the indicator, then invoke the latest callback
            state.endRefresh()
            updatedOnRefresh()
        }
    }
    Box(
        modifier = modifier.nestedScroll(state.nestedScrollConnection),
        contentAlignment = Alignment.TopStart,
    ) {
        // Content is emitted first so the indicator, declared after it, draws on top.
        content()
        // only draw the indicator while pulling or refreshing, otherwise render nothing
        if (state.progress > 0f || state.isRefreshing) {
            PullToRefreshContainer(
                state = state,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}
