/*
 * Draws a bordered, centered placeholder card with a headline and one button, styled either
 * secondary or outlined, and passes button presses to the caller.
 */
package app.common.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import resources.Strings
import theme2.SeekrTheme
import theme2.buttonOutline
import theme2.buttonSecondary

/**
 * Only onClick is required; title and button text default to string resources read during
 * composition.
 */
@Composable
fun EmptySection(
    modifier: Modifier = Modifier,
    title: String = stringResource(Strings.new_search_emptymessage),
    buttonText: String = stringResource(Strings.new_search_empty_button),
    outlined: Boolean = false,
    onClick: () -> Unit
) {
    // One outlined flag picks border, button and text colors together, so the three always switch
    // style as one.
    val borderColor = if (outlined) MaterialTheme.colorScheme.outline else MaterialTheme.colorScheme.secondary
    val buttonColors = if (outlined) MaterialTheme.colorScheme.buttonOutline else MaterialTheme.colorScheme.buttonSecondary
    val color = if (outlined) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSecondary
    // The caller's modifier is applied first, then full width, a 1 dp border with 12 dp corners,
    // and 20 dp inner padding.
    Column(
        modifier = modifier.fillMaxWidth()
            .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(12.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = title, color = color, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineMedium)
        // Button gets its own Modifier, so the caller's modifier shapes only the card, not the
        // button.
        Button(
            modifier = Modifier.padding(top = 10.dp),
            colors = buttonColors,
            onClick = onClick
        ) {
            Text(text = buttonText, color = color, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleSmall)
        }
    }
}

/**
 * Shows the default, non-outlined card in the app theme with a click that does nothing.
 */
@Preview(showBackground = true)
@Composable
private fun DiscoverEmptySectionPreview() {
    SeekrTheme { EmptySection(onClick = {}) }
}
