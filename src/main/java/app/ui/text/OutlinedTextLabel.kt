package app.ui.text

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import theme2.SeekrTheme

/**
 * Shows a short label inside a rounded, optionally outlined box; its color and text defaults are
 * read from the current MaterialTheme.
 */
@Composable
fun OutlinedTextLabel(
    text: String?,
    modifier: Modifier = Modifier,
    textColor: Color = MaterialTheme.colorScheme.onPrimary,
    style: TextStyle = MaterialTheme.typography.displaySmall,
    borderColor: Color = Color.Transparent,
    backgroundColor: Color = MaterialTheme.colorScheme.outline,
    shape: Shape = RoundedCornerShape(100.dp)
) {
    // Null, empty or whitespace-only text emits nothing, so the label takes no space; past this
    // check text is smart-cast to a non-null String.
    if (text.isNullOrBlank()) return

    // Order matters: padding first leaves the 3dp gap outside the border, and clip before
    // background makes the fill follow the shape, not the rectangle.
    Box(
        modifier = modifier
            .padding(3.dp)
            .border(0.5.dp, borderColor, shape)
            .clip(shape)
            .background(backgroundColor)
    ) {
        // The 4dp horizontal padding keeps the text clear of the rounded ends.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 4.dp),
            textAlign = TextAlign.Center,
            style = style,
            color = textColor
        )
    }
}

@Preview(backgroundColor = 25453, showBackground = true)
@Composable
private fun OutlinedTextLabelPreview() {
    SeekrTheme {
        // Only the text is passed, so the preview shows every default, with colors from
        // SeekrTheme.
        OutlinedTextLabel(text = "Label")
    }
}
