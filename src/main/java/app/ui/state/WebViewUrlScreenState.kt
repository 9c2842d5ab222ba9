package app.ui.state

/**
 * UI state for a screen that displays web content from a URL.
 *
 * This state holds the necessary data to load and display a webpage
 * in a WebView component. It is typically used to represent a screen
 * where the primary content is sourced from a remote URL.
 *
 * @property title An optional title for the screen or web content. This can be used
 * for updating the app bar or other UI elements.
 * @property url The web address of the content to be displayed.
 */
data class WebViewUrlScreenState(
    val title: String? = null,
    val url: String
) : WebViewScreenState()
