/*
 * Renders one filtered tab through a chain of overloaded TabScreen composables, each narrowing the
 * state before passing it to the next. The public entry point shows filter chips when the context
 * reports connectivity, then delegates. The next layer wraps everything in pull-to-refresh and
 * crossfades between a loading view and content, keyed on SectionMapper.isLoading. The third layer
 * shows an error view, or passes a TabContent section to the last layer, which sends lists into a
 * LazyColumn and single tabs to renderSingleContent. Refresh and retry both dispatch
 * FilterSelectedAction with the current filter.
 */
package filter

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.common.ui.ErrorView
import app.common.ui.FilterChips
import app.common.ui.LoadingView
import app.common.ui.RefreshableContent
import section.SectionState
import app.ui.action.FilterChipClickedAction
import app.ui.action.FilterSelectedAction

@Composable
fun TabScreen(
    state: FilterSource,
    filters: List<FilterOption>,
    renderSingleContent: @Composable (TabContent) -> Unit,
    onAction: (Any) -> Unit,
    isInternetAvailable: (Context) -> Boolean,
    modifier: Modifier = Modifier,
    renderListContent: LazyListScope.(TabContent) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Filter chips are only shown while online
        if (isInternetAvailable(LocalContext.current)) {
            val chips = filters.map { filter -> FilterChip(filter) }
            // Chip clicks send FilterChipClickedAction, which differs from the
            // FilterSelectedAction that refresh and retry dispatch.
            FilterChips(
                selections = chips,
                selected = FilterChip(state.filter),
                onSelected = { onAction(FilterChipClickedAction(it.filter)) },
            )
        }
        // This call resolves to the private overload because these named arguments have no filters
        // parameter; modifier is not forwarded, so only the Column receives the caller's modifier.
        TabScreen(
            state = state,
            renderSingleContent = renderSingleContent,
            onAction = onAction,
            renderListContent = renderListContent,
            isInternetAvailable = isInternetAvailable
        )
    }
}

@Composable
private fun TabScreen(
    state: FilterSource,
    renderSingleContent: @Composable (TabContent) -> Unit,
    onAction: (Any) -> Unit,
    isInternetAvailable: (Context) -> Boolean,
    modifier: Modifier = Modifier,
    renderListContent: LazyListScope.(TabContent) -> Unit
) {
    RefreshableContent(
        onRefresh = { onAction(FilterSelectedAction(state.filter)) },
        modifier = modifier
    ) {
        // The target state is a Boolean, so the crossfade runs only when loading flips, not on
        // every change to the media; the filter name labels the animation.
        Crossfade(
            targetState = SectionMapper.isLoading(state.media),
            label = state.filter.name,
            modifier = Modifier.fillMaxSize()
        ) { isLoading ->
            if (isLoading) {
                LoadingView(modifier = Modifier.fillMaxSize())
            } else {
                TabScreen(
                    filter = state.filter,
                    section = state.media,
                    onAction = onAction,
                    isInternetAvailable = isInternetAvailable,
                    renderSingleContent = renderSingleContent,
                    renderListContent = renderListContent
                )
            }
        }
    }
}

@Composable
private fun TabScreen(
    filter: FilterOption,
    section: SectionState,
    renderSingleContent: @Composable (TabContent) -> Unit,
    onAction: (Any) -> Unit,
    isInternetAvailable: (Context) -> Boolean,
    modifier: Modifier = Modifier,
    renderListContent: LazyListScope.(TabContent) -> Unit
) {
    // The error check runs before the TabContent check, and a section that is neither an error nor
    // a TabContent renders nothing. isNetworkError is true when the context reports no
    // connectivity at the time of composition.
    if (SectionMapper.isError(section)) {
        ErrorView(
            modifier = modifier,
            onRetry = { onAction(FilterSelectedAction(filter)) },
            isNetworkError = !isInternetAvailable(LocalContext.current)
        )
    } else if (section is TabContent) {
        TabScreen(
            tab = section,
            modifier = modifier,
            renderSingleContent = renderSingleContent,
            renderListContent = renderListContent
        )
    }
}

@Composable
private fun TabScreen(
    tab: TabContent,
    renderSingleContent: @Composable (TabContent) -> Unit,
    modifier: Modifier = Modifier,
    renderListContent: LazyListScope.(TabContent) -> Unit
) {
    // LoadingState draws nothing at this layer; TabsList items come from renderListContent inside
    // a LazyColumn spaced 20dp apart, and SingleTab gets no LazyColumn around it.
    when (tab) {
        is TabContent.LoadingState -> Unit

        is TabContent.TabsList -> LazyColumn(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(20.dp),
            content = { renderListContent(tab) }
        )

        is TabContent.SingleTab -> renderSingleContent(tab)
    }
}
