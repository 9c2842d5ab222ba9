/*
 * Draws a red DEBUG tag with white text when the app's FLAG_DEBUGGABLE bit is set, and draws
 * nothing otherwise.
 */
package app.debug

import android.content.pm.ApplicationInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * A small "DEBUG" label, shown only when the app is installed as a debuggable build.
 */
@Composable
fun DebugIndicator(modifier: Modifier = Modifier) {
    // Read from the installed app's info on each composition.
    val flags = LocalContext.current.applicationInfo.flags
    // Infix and binds tighter than ==, so this tests (flags and FLAG_DEBUGGABLE) == 0; returning
    // early emits no UI.
    if (flags and ApplicationInfo.FLAG_DEBUGGABLE == 0) return
    Text(
        text = "DEBUG",
        modifier = modifier.background(Color.Red).padding(horizontal = 4.dp),
        color = Color.White,
        style = MaterialTheme.typography.displaySmall,
    )
}
