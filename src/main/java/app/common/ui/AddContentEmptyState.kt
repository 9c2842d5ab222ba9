/*
 * Draws an empty-state prompt: a tappable 90dp outlined circle holding an add icon, with a caption
 * below, both in the theme's tertiary color. A preview renders it with a sample caption.
 */
package app.common.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import resources.Drawables

@Composable
fun AddContentEmptyStateCircularView(onClick: () -> Unit, addText: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Clip comes before clickable so the press ripple is drawn inside the circle rather than
        // the square box. The border uses the same shape to ring it. Only this circle is
        // clickable, not the caption.
        Box(
            modifier =
                Modifier
                    .size(90.dp)
                    .clip(CircleShape)
                    .border(4.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)
                    .clickable {
                        onClick.invoke()
                    },
            contentAlignment = Alignment.Center,
        ) {
            // With a null contentDescription, screen readers skip the icon, so the caption below
            // is its only label.
            Icon(
                painter = painterResource(Drawables.addContentIcon),
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                tint = MaterialTheme.colorScheme.tertiary,
            )
        }

        // The caller's modifier applies to the whole Column, so the caption sets only its own 14dp
        // gap below the circle.
        Text(
            text = addText,
            modifier = Modifier.padding(top = 14.dp),
            color = MaterialTheme.colorScheme.tertiary,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Preview(showBackground = true)
@Composable private fun AddContentEmptyStateCircularViewPreview() {
    AddContentEmptyStateCircularView(
        onClick = {},
        addText = "Add station",
    )
}
