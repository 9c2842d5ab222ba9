/*
 * Parses color strings, falling back to the theme primary color. It also checks strings for
 * whitespace and for email, phone or web URL form using Android Patterns.
 */
package app.util

import android.util.Patterns
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun String?.color(fallback: Color? = null): Color = try {
    // A null or unparsable string throws, and the catch turns that into the fallback.
    Color(android.graphics.Color.parseColor(this))
} catch (e: Exception) {
    fallback ?: MaterialTheme.colorScheme.primary
}

val String?.color: Color
    @Composable get() = try {
        Color(android.graphics.Color.parseColor(this))
    } catch (e: Exception) {
        MaterialTheme.colorScheme.primary
    }


fun String.containsSpace(): Boolean {
    return any { it.isWhitespace() }
}

fun String?.isEmail(): Boolean {
    // The blank check runs first, so the !! below only ever sees a non-null value.
    return isNullOrBlank().not() &&
            Patterns.EMAIL_ADDRESS.matcher(this!!).matches()
}

fun String?.isPhone(): Boolean {
    return isNullOrBlank().not() &&
            Patterns.PHONE.matcher(this!!).matches()
}

fun String?.isWebUrl(): Boolean {
    return isNullOrBlank().not() &&
            Patterns.WEB_URL.matcher(this!!).matches()
}
