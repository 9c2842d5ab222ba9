/*
 * Draws a tappable empty-state tile: a bordered column holding a centred add icon above centred
 * caption text, both in the theme's tertiary color. Taps go straight to the caller's callback. A
 * preview renders the tile inside the app theme with sample caption text.
 */
package app.common.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.util.roundedBorder
import resources.Drawables
import theme2.SeekrTheme

@Composable
fun AddContentEmptyStateView(
    onClick: () -> Unit,
    addText: String,
    modifier: Modifier = Modifier,
) {
    // The border and click handling are chained after the caller's modifier, so any size or
    // padding the caller sets also applies to the bordered tile, and the whole tile is the tap
    // target.
    val clickable = modifier
        .roundedBorder(2.dp, MaterialTheme.colorScheme.outlineVariant, 8.dp)
        .clickable { onClick() }
    Column(
        modifier = clickable,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is decorative, so it has no content description; the caption is what describes
        // the tile.
        Icon(
            painter = painterResource(Drawables.addContentIcon),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = MaterialTheme.colorScheme.tertiary
        )
        // Side padding keeps long captions off the border. The padding has no bottom value, so the
        // space below comes from the column's size and centring.
        Text(
            text = addText,
            modifier = Modifier.padding(start = 10.dp, top = 8.dp, end = 10.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.tertiary
        )
    }
}

/**
 * Renders with an empty click handler, so taps do nothing in the preview.
 */
@Preview(showBackground = true)
@Composable
private fun AddContentEmptyStateViewPreview() {
    SeekrTheme {
        AddContentEmptyStateView(
            addText = "Tap to add a category",
            onClick = {}
        )
    }
}
