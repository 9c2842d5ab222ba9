/*
 * Backs a URL web-view screen. It takes the url from saved state, exposes either the url screen or
 * the empty state as a StateFlow, and routes a back intent on request.
 */
package com.prilano.seekr.module.account.webview.webviewurl

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.HomeIntent
import app.navigation.NavRouter
import section.SectionState
import webview.WebViewEmptyState
import app.ui.state.WebViewUrlScreenState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class WebViewUrlViewModel(
    savedStateHandle: SavedStateHandle,
    private val navRouter: NavRouter
) : ViewModel() {

    private val url = savedStateHandle.get<String>("web_view_url")

    /**
     * A missing or blank url gives WebViewEmptyState. This single value replaces LoadingState once
     * a subscriber starts collection.
     */
    val pageState: StateFlow<SectionState> = (
        if (url ==null || url.isBlank())
            flowOf(WebViewEmptyState)
        else
            flowOf(WebViewUrlScreenState(url = url))
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        SectionState.LoadingState
    )

    fun navigateBack() {
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.Back)
        }
    }

}
