package app.ui.state

import section.SectionState

/**
 * Represents the loaded state of a screen that displays web content in a WebView.
 *
 * This sealed class is a specialized type of [SectionState.LoadedState] used to provide
 * data required to configure and render a WebView for a specific UI section. It acts as a
 * common base for all possible WebView loading scenarios (e.g., remote URL, local HTML content).
 *
 * Related:
 * - [SectionState.LoadedState]: Parent state indicating successful data load.
 */
sealed class WebViewScreenState : SectionState.LoadedState
