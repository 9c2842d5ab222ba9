/*
 * Shows a single snackbar message in a custom card and hides it automatically after three seconds.
 * Callers post text with showSnackbarMessage, which dismisses any visible message and then shows
 * the new one through the shared SnackbarHostState. CustomSnackbar watches that same state, fades
 * the card in while a message is present, and dismisses it when the timer ends.
 */
package app.common.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Display a snackbar message with custom color scheme.
 * This will automatically hide after 3 seconds.
 *
 * @param snackbarHostState The state of the snackbar
 * @param modifier The modifier to be applied to the snackbar
 * @param containerColor The background color of the snackbar
 * @param contentColor The text color of the snackbar
 */
@Composable
fun CustomSnackbar(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = MaterialTheme.colorScheme.onSurface
) {
    // Keying the effect on the current snackbar data restarts the three-second timer for each new
    // message, so a replacement message gets its own full three seconds.
    val currentSnackbarData = snackbarHostState.currentSnackbarData
    LaunchedEffect(currentSnackbarData) {
        delay(3000)
        // Dismissing resumes the suspended showSnackbar call in showSnackbarMessage and clears
        // currentSnackbarData, which makes the card fade out.
        snackbarHostState.currentSnackbarData?.dismiss()
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Visibility follows whether the host has a message, and the text falls back to an empty
        // string when none is shown.
        SnackbarContent(
            visible = snackbarHostState.currentSnackbarData != null,
            message = snackbarHostState.currentSnackbarData?.visuals?.message ?: "",
            containerColor = containerColor,
            contentColor = contentColor
        )
    }
}

/**
 * Renders the card directly, without host state or the auto-dismiss timer.
 */
@Preview(showBackground = true)
@Composable
private fun CustomSnackbarPreview() {
    SnackbarContent(
        visible = true,
        message = "This is a snackbar",
        containerColor = Color.White,
        contentColor = Color.Black
    )
}

@Composable
private fun SnackbarContent(
    visible: Boolean,
    message: String,
    containerColor: Color,
    contentColor: Color
) {
    // Both the fade-in and the fade-out last 300 ms.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(tween(300)),
        exit = fadeOut(tween(300))
    ) {
        Card(
            modifier = Modifier.padding(16.dp),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(
                containerColor = containerColor,
                contentColor = contentColor
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 8.dp
            ),
        ) {
            Text(
                modifier = Modifier.padding(16.dp),
                text = message,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }

}

/**
 * Show snackbar message
 * @param scope Coroutine scope for launching the snackbar message
 * @param snackbarMessage Message to be displayed
 */
fun SnackbarHostState.showSnackbarMessage(scope: CoroutineScope, snackbarMessage: String) {
    // Material3 queues showSnackbar calls, so the visible message is dismissed first to let the
    // new text appear at once.
    if (currentSnackbarData != null) {
        currentSnackbarData?.dismiss()
    }

    // showSnackbar suspends until the message is dismissed, so it runs in a launched coroutine
    // rather than blocking the caller.
    scope.launch {
        showSnackbar(snackbarMessage)
    }
}
