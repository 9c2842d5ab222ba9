package app.common.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas that render [ErrorView] in several configurations,
 * each with no-op actions.
 */
object ErrorViewLambdas {
    /** Empty top bar content. */
    val topBarLambda: @Composable RowScope.() -> Unit = { }

    /**
     * Private named functions give each lambda a stable reference to pass as a callback, so every
     * composition hands ErrorView the same do-nothing action. The three differ only by name; each
     * runs no code, so tapping retry or dismiss changes nothing.
     */
    private fun noOpAction() {}
    private fun noOpRetry() {}
    private fun noOpDismiss() {}

    /** Default error view; only `onDismiss` is given. */
    val defaultErrorLambda: @Composable () -> Unit = {
        ErrorView(onDismiss = ::noOpAction)
    }

    /** Error view with a title. */
    val errorViewAltLambda: @Composable () -> Unit = {
        ErrorView(showTitle = true, onDismiss = ::noOpAction)
    }

    /** Error view with a title and both retry and dismiss actions. */
    val errorViewActionsLambda: @Composable () -> Unit = {
        ErrorView(showTitle = true, onRetry = ::noOpRetry, onDismiss = ::noOpDismiss)
    }

    /** Error view with icon, title and both retry and dismiss actions. */
    val fullErrorLambda: @Composable () -> Unit = {
        ErrorView(showIcon = true, showTitle = true, onRetry = ::noOpRetry, onDismiss = ::noOpDismiss)
    }
}
