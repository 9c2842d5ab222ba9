/*
 * Snackbar host state passed down the composition, with no default value.
 */
package app.di2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalSnackbarHostState: ProvidableCompositionLocal<SnackbarHostState> =
    compositionLocalOf {
        // Reading it with no provider above throws IllegalStateException.
        error("No Snackbar Host State")
    }
