package webview

import section.SectionState

/** A web view with nothing to show: no URL, or a page without content. */
data object WebViewEmptyState : SectionState.LoadedState
