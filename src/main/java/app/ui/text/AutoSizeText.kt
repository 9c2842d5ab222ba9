/*
 * Draws text that shrinks to fit its box. An empty Box gets a layout step that measures the text
 * and stores the result in a shared holder, and a draw step that paints that stored result.
 */
package app.ui.text

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.util.containsSpace
import kotlin.jvm.internal.Ref

@Composable
public fun AutoSizeText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    minFontSize: TextUnit = 8.sp,
    color: Color = Color.Unspecified,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = 1
) {
    // Keyed on text, so the check reruns only when the string changes. Text for which
    // containsSpace returns false is measured as one line, ignoring maxLines.
    val singleLine = remember(text) { !text.containsSpace() }
    val textMeasurer = rememberTextMeasurer()
    val resultHolder = Ref.ObjectRef<TextLayoutResult?>()
    resultHolder.element = remember {
        null
    }

    Box(
        modifier = modifier.layout(
            AutoSizeTextLayout(
                style, resultHolder, textAlign, singleLine, maxLines, textMeasurer, text, minFontSize
            )
        ).drawWithContent {
            // Draws only the stored text, not the Box content. Nothing is drawn until layout has
            // filled the holder.
            resultHolder.element?.also { result ->
                drawText(result, color = color)
            }
        })
}
