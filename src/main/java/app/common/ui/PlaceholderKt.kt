package app.common.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import kotlin.reflect.KClass

// Click handler that only tells the user the action is not implemented yet.
@Composable
fun actionPlaceholder(): () -> Unit {
    val context = LocalContext.current
    return remember(context) { { showNotImplemented(context) } }
}

/**
 * The receiver only fixes the handler's parameter type and its value is never read. For example,
 * String::class.actionPlaceholder() returns a (String) -> Unit that ignores its argument.
 */
@Composable
fun <T : Any> KClass<T>.actionPlaceholder(): (T) -> Unit {
    val context = LocalContext.current
    return remember(context) {
        { _: T -> showNotImplemented(context) }
    }
}

@Composable
fun ContentPlaceholder(
    modifier: Modifier = Modifier
) {
    // The background comes after fillMaxSize, so the dim color covers the whole area.
    val contentPlaceholderModifier = modifier.fillMaxSize().background(
        color = MaterialTheme.colorScheme.surfaceDim
    )
    Box(contentPlaceholderModifier, Alignment.Center) {
        Text(
            text = "(not implemented)",
            style = TextStyle(fontStyle = FontStyle.Italic)
        )
    }
}

@Composable
fun ErrorPlaceholder(
    throwable: Throwable,
    modifier: Modifier = Modifier
) {
    // The padding comes after fillMaxSize, so the text sits 10dp inside the filled area.
    val errorPlaceholderModifier = modifier.fillMaxSize().padding(10.dp)
    Box(errorPlaceholderModifier, Alignment.Center) {
        // String interpolation calls the throwable's toString, which shows its class name and, if
        // present, its message.
        Text("Oops, something went wrong!\n\nCause: $throwable")
    }
}

/**
 * This is an ordinary function, so non-composable code with a Context can also call it.
 */
fun showNotImplemented(context: Context) {
    Toast.makeText(context, "(not implemented)", Toast.LENGTH_SHORT).show()
}
