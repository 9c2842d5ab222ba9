/*
 * Draws a centred error block: an optional icon, a title and message from string resources, and an
 * optional outlined button that calls the given onClick. The primary flag picks one of two colour
 * schemes, and both previews render the default scheme inside the app theme.
 */
package app.common.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import resources.Drawables
import resources.Strings
import theme2.ColorPalette
import theme2.SeekrTheme

@Composable
fun ErrorSection(
    modifier: Modifier = Modifier,
    primary: Boolean = false,
    showIcon: Boolean = true,
    showButton: Boolean = true,
    onClick: () -> Unit
) {
    // The primary flag sets text, icon, border and button fill together, so the two schemes never
    // mix.
    val textColor = if (primary) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSecondary
    val icon = if (primary) Drawables.errorIconPrimary else Drawables.errorIcon
    val borderColor = if (primary) ColorPalette.primaryBorder() else MaterialTheme.colorScheme.outlineVariant
    // Outside the primary scheme the button fill is transparent, so only its border shows.
    val buttonColor = if (primary) MaterialTheme.colorScheme.outline else Color.Transparent
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(30.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showIcon) {
            Image(
                painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(108.dp)
            )
        }
        // Start alignment places the narrower text at the left edge of this column, while
        // TextAlign.Center centres lines only within each Text's own width.
        Column(verticalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start) {
            Text(text = stringResource(Strings.errorTitle),
                color = textColor,
                style = MaterialTheme.typography.headlineMedium,
                textAlign = TextAlign.Center)
            Text(text = stringResource(Strings.errorMessage),
                color = textColor,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center)
        }
        // onClick must still be passed when showButton is false, but nothing then calls it.
        if (showButton) {
            OutlinedButton(
                onClick = onClick,
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = buttonColor
                ),
                border = BorderStroke(2.dp, borderColor),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 14.dp)
            ) {
                Text(
                    text = stringResource(Strings.errorButton),
                    color = textColor,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0x292A34
)
@Composable
private fun ErrorSectionDarkPreview() {
    SeekrTheme {
        // The trailing lambda binds to onClick, so this preview shows the default scheme with icon
        // and button.
        ErrorSection { }
    }
}

@Preview(showBackground = true)
@Composable
private fun ErrorSectionPreview() {
    SeekrTheme {
        // Same default call, shown on the preview's plain background.
        ErrorSection { }
    }
}
