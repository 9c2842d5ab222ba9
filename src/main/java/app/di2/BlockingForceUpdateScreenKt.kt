/*
 * Shows a full-screen update prompt: a header image pinned to the top centre, over a vertically
 * centred column with a title, a message and one button. The button is the only clickable element.
 * Each click passes the ForceUpdateUiAction singleton to the caller's onAction, and the screen
 * leaves any handling to the caller. A preview renders it inside SeekrTheme.
 */
package app.di2

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.action.UiAction
import app.ui.action.ForceUpdateUiAction.INSTANCE as UpdateAction
import resources.Drawables
import resources.Strings
import theme2.SeekrTheme

@Composable
fun BlockingForceUpdateScreen(
    modifier: Modifier = Modifier,
    /**
     * Receives the actions the user triggers on this screen.
     */
    onAction: (UiAction) -> Unit,
) {
    // The caller's modifier comes first in the chain. The background is applied before the
    // padding, so the colour covers the whole screen while the children sit inside the 48dp by
    // 100dp inset.
    Box (
        modifier = modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
            .padding(
                horizontal = 48.dp,
                vertical = 100.dp
            )
    ) {
        // The image has a null contentDescription, so accessibility services treat it as
        // decorative. It shares the Box with the full-size column, so a tall column can overlap
        // it.
        Image(
            modifier = Modifier.align(Alignment.TopCenter),
            painter = painterResource(Drawables.forceUpdateHeader),
            contentDescription = null
        )
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title and message use primaryContainer text on the onPrimaryContainer
            // background.
            Text(
                text = stringResource(Strings.forceUpdateTitle),
                color = MaterialTheme.colorScheme.primaryContainer,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineLarge
            )
            Spacer(
                modifier = Modifier.height(20.dp)
            )
            Text(
                text = stringResource(Strings.forceUpdateMessage),
                color = MaterialTheme.colorScheme.primaryContainer,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )
            Spacer(
                modifier = Modifier.height(20.dp)
            )
            // The label Text sets its own colour, so contentColor here does not reach it.
            Button(
                onClick = { dispatchUpdateAction(onAction) },
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.secondary,
                    contentColor = MaterialTheme.colorScheme.onSecondary
                )
            ) {
                Text(
                    text = stringResource(Strings.forceUpdateButton),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.headlineSmall
                )
            }
        }
    }
}

/**
 * Sends the update action to the callback when the button is clicked.
 */
private fun dispatchUpdateAction(onAction: (UiAction) -> Unit) {
    // Every click sends the same singleton instance, so repeated clicks each reach onAction.
    onAction(UpdateAction)
}

@Preview(
    showBackground = true
)
@Composable
private fun ForceUpdatePreview() {
    SeekrTheme {
        // The trailing lambda binds to onAction, and the empty body ignores clicks in the preview.
        BlockingForceUpdateScreen {}
    }
}
