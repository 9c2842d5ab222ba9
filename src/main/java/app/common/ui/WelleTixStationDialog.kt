/*
 * Shows a Material 3 alert dialog with a localized title, message and two text buttons. Both
 * buttons use the palette's text color and bodyLarge style. Confirming calls the dismiss callback
 * and then the confirm action. The dismiss button, a back press or a tap outside calls only the
 * dismiss callback.
 */
package app.common.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import resources.Strings
import theme2.ColorPalette

@Composable
fun WelleTixStationDialog(
    onConfirmAction: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on this Box, not on the AlertDialog. The dialog itself appears in
    // its own window.
    Box(modifier) {
        AlertDialog(
            confirmButton = {
                Text(
                    text = stringResource(Strings.welleTixStationConfirm),
                    modifier = Modifier
                        .clickable {
                            // The dismiss callback finishes before the confirm action starts.
                            // Swapping the order would run the action while the dialog is still
                            // marked as shown.
                            onDismissRequest().also {
                                onConfirmAction()
                            }
                        }
                        .padding(8.dp),
                    color = ColorPalette.textColor(),
                    style = MaterialTheme.typography.bodyLarge
                )
            },
            onDismissRequest = onDismissRequest,
            dismissButton = {
                Text(
                    text = stringResource(Strings.welleTixStationDismiss),
                    modifier = Modifier
                        .clickable {
                            onDismissRequest()
                        }
                        .padding(8.dp),
                    color = ColorPalette.textColor(),
                    style = MaterialTheme.typography.bodyLarge
                )
            },
            title = {
                Text(text = stringResource(Strings.welleTixStationTitle))
            },
            text = {
                Text(text = stringResource(Strings.welleTixStationMessage))
            },
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun WelleTixStationDialogPreview() {
    WelleTixStationDialog(
        onConfirmAction = {},
        onDismissRequest = {},
    )
}
