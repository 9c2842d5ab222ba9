/*
 * Shows text capped at maxLines with an ellipsis. When a layout overflows, the string is cut at
 * the end of the last allowed line, shortened further, and given the localized more label. That
 * replacement is rendered on the next composition.
 */
package app.ui.text

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import resources.Strings

@Composable
public fun EllipsisTextWithMore(
    description: String, modifier: Modifier = Modifier, maxLines: Int = 3
) {
    // Not keyed on description, so once set it stays true across recompositions. It switches the
    // caller's modifier on.
    var isExpanded by remember { mutableStateOf(false) }
    // Resets to the full description whenever description changes, so truncation starts again from
    // the original text.
    var clickableText by remember(description) { mutableStateOf(description) }
    val moreLabel = stringResource(Strings.moreLabel)
    Column {
        Text(
            text = clickableText,
            modifier = if (isExpanded) modifier else Modifier,
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            onTextLayout = { result ->
                if (result.hasVisualOverflow) {
                    isExpanded = true
                    // Index just past the last visible character of line maxLines - 1, the last
                    // line allowed. maxLines must be at least 1.
                    val lineEndIndex: Int = result.getLineEnd(maxLines - 1, true)
                    val text: String = result.layoutInput.text.subSequence(0, lineEndIndex).toString()
                    // Make room for the appended label
                    val truncatedResultText: String = text.dropLast(7)
                    val builder = AnnotatedString.Builder()
                    builder.append(truncatedResultText)
                    builder.append(moreLabel)
                    // Changing this state recomposes the Text with the shortened string. If that
                    // string still overflows, the callback trims it again.
                    clickableText = builder.toAnnotatedString().toString()
                }
            },
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Preview
@Composable
private fun EllipsisTextWithMorePreview() {
    EllipsisTextWithMore(
        "Canada is the second country in the world to legalize pot, and the details are hazy." + "For the past two years, we have all wondered what would change when the day finally came that will define"
    )
}
