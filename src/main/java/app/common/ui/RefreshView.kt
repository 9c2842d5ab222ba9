/*
 * Draws a 28dp tappable refresh icon inside a box and forwards taps to the caller's callback. A
 * preview shows it with default arguments inside the app theme.
 */
package app.common.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import theme2.SeekrTheme

@Composable
fun RefreshView(
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit = {},
    alignment: Alignment = Alignment.Center,
    color: Color = MaterialTheme.colorScheme.onPrimary,
) {
    // The caller's modifier and alignment apply to the outer Box, so callers size and place the
    // container while the icon keeps its fixed size inside it.
    Box(
        modifier = modifier,
        contentAlignment = alignment,
    ) {
        // Only the icon takes clicks, not the whole box. A null contentDescription gives
        // accessibility services no label.
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .clickable(onClick = onRefresh),
            tint = color,
        )
    }
}

@Preview(
    backgroundColor = 1243L,
    heightDp = 100,
    showBackground = true,
    widthDp = 100,
)
@Composable
private fun RefreshViewPreview() {
    // The theme wrapper is needed because the default color reads
    // MaterialTheme.colorScheme.onPrimary.
    SeekrTheme {
        RefreshView()
    }
}
