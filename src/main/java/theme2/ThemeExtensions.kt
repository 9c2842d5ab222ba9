/*
 * Exposes three ColorScheme extension properties that build Material 3 button colors from the
 * scheme's own roles and cache each result in a top-level nullable var. The first read fills the
 * cache, and every later read returns that cached object, even when it is read on a different
 * ColorScheme.
 */
package theme2

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable

/**
 * Holds the first ButtonColors that buttonPrimary built; while it is non-null, the getter skips
 * ButtonDefaults entirely.
 */
var primaryButtonColors: ButtonColors? = null
val ColorScheme.buttonPrimary: ButtonColors
    @Composable
    get() = primaryButtonColors ?: ButtonDefaults.buttonColors(
        containerColor = primary, contentColor = onPrimary,
        disabledContainerColor = primary.copy(alpha = 0.6f),
        disabledContentColor = onPrimary
    ).also { primaryButtonColors = it }

var secondaryButtonColors: ButtonColors? = null
val ColorScheme.buttonSecondary: ButtonColors
    @Composable
    get() = secondaryButtonColors ?: ButtonDefaults.buttonColors(
        containerColor = secondary,
        contentColor = onSecondary,
        disabledContainerColor = secondary.copy(alpha = 0.6f),
        disabledContentColor = onSecondary
    ).also { secondaryButtonColors = it }

var outlineButtonColors: ButtonColors? = null
val ColorScheme.buttonOutline: ButtonColors
    @Composable
    get() = outlineButtonColors ?: ButtonDefaults.buttonColors(
        containerColor = outline,
        contentColor = onPrimary,
        disabledContainerColor = outline.copy(alpha = 0.6f),
        disabledContentColor = onPrimary
    ).also { outlineButtonColors = it }
