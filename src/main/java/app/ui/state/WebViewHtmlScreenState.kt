/*
 * Screen state holding an optional title and HTML content for a web view.
 */
package app.ui.state

data class WebViewHtmlScreenState(
    val title: String?,
    val content: String,
) : WebViewScreenState()
