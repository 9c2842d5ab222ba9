/*
 * Shows centred text with an icon embedded between a leading and a trailing string, using Compose
 * inline content. The annotated string reserves a slot under the id "icon", and the inlineContent
 * map supplies the Image drawn into that slot. The id in appendInlineContent must match the map
 * key, or the slot stays blank. The slot is sized in em, relative to the font size.
 */
package app.ui.text

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import resources.Drawables

@Composable
fun TextWithInlineIcon(
    icon: Int, // Drawable resource id for the icon
    startText: String,
    endText: String,
    modifier: Modifier = Modifier,
    iconSize: Double = 1.5,
) {
    // Load the icon painter
    val iconPainter = painterResource(icon)

    // Define the annotated string
    val annotatedString = buildAnnotatedString {
        // The trailing space here and the leading space before endText keep the icon from touching
        // the words.
        append("$startText ")
        // appendInlineContent adds its own annotation for the id. This push/pop wraps the same
        // span in a further "icon" tag with an empty value.
        pushStringAnnotation("icon", "")
        appendInlineContent("icon")
        pop()
        append(" $endText")
    }

    // Define inline content with resolved icon
    val inlineContent = mapOf(
        "icon" to InlineTextContent(
            Placeholder(
                width = iconSize.em,
                height = iconSize.em,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
            )
        ) {
            // The image is fixed at 24dp while the slot is iconSize em. With the default 1.5 and a
            // 16sp font, the slot is 24sp square, which matches the image only at a font scale of
            // 1. Changing iconSize resizes the slot but not the drawn image.
            Image(
                painter = iconPainter,
                contentDescription = "Icon",
                modifier = Modifier.size(24.dp),
            )
        }
    )

    // onSurface colour is applied to the text runs, and the map of inline content is passed so the
    // placeholder is filled.
    Text(
        text = annotatedString,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        inlineContent = inlineContent
    )
}

@Preview(showBackground = true)
@Composable
private fun TextWithInlineIconPreview() {
    // The preview uses no theme wrapper, so colour and typography come from MaterialTheme
    // defaults.
    TextWithInlineIcon(
        icon = Drawables.followIcon,
        startText = "Click the",
        endText = "icon to add your favourite content to your follows.",
    )
}
