/*
 * Backs an HTML web-view screen. It reads a page id from saved state and observes that page in the
 * account repository. PageFlow wraps that flow and passes each result through PageFlowCollector,
 * which turns it into a screen state exposed as pageState. navigateBack sends a back intent
 * through the router.
 */
package com.prilano.seekr.module.account.webview.webviewhtml

import account.menu.AccountMenuRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.HomeIntent
import app.navigation.NavRouter
import section.SectionState
import webview.WebViewEmptyState
import app.ui.state.WebViewHtmlScreenState
import com.prilano.seekr.api.content.model.Page
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class WebViewHtmlViewModel(
    accountRepository: AccountMenuRepository,
    savedStateHandle: SavedStateHandle,
    private val navRouter: NavRouter
) : ViewModel() {

    /**
     * This is null when the argument is absent, and in that case the page with id 0 is observed.
     */
    private val pageId = savedStateHandle.get<Int>("web_view_page_id")

    /**
     * The repository flow is collected only while the UI subscribes, and LoadingState is shown
     * until the first result arrives.
     */
    val pageState: StateFlow<SectionState> = PageFlow(accountRepository.observePage(pageId ?: 0)).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        SectionState.LoadingState
    )

    fun navigateBack() {
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.Back)
        }
    }

    // Maps each loaded page result to the screen state: HTML content when present, otherwise the empty state.
    private class PageFlow(private val source: Flow<Result<Page?>>) : Flow<SectionState> {
        override suspend fun collect(collector: FlowCollector<SectionState>) {
            source.collect(PageFlowCollector(collector))
        }

        private class PageFlowCollector(private val downstream: FlowCollector<SectionState>) : FlowCollector<Result<Page?>> {
            override suspend fun emit(value: Result<Page?>) {
                // A failed Result and a successful null page both become null here, so either one
                // falls through to the empty state.
                val result = value.getOrNull()
                // Blank content, such as whitespace only, also counts as empty.
                val screenState = if (result != null && !result.content.isNullOrBlank()) {
                    WebViewHtmlScreenState(
                        title = result.title,
                        content = result.content
                    )
                } else {
                    WebViewEmptyState
                }

                downstream.emit(screenState)
            }
        }
    }
}
