/*
 * Runs as a layout modifier that picks the largest font size at which the text fits the incoming
 * height constraint, stepping down by 5% on each try. It then sizes the node to that text and
 * writes the layout to the shared holder for the draw step.
 */
package app.ui.text

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import kotlin.jvm.internal.Ref

/**
 * Implements the measure function type so an instance can be passed straight to Modifier.layout.
 */
class AutoSizeTextLayout(
    private val textStyle: TextStyle,
    private val resultHolder: Ref.ObjectRef<TextLayoutResult?>,
    private val textAlign: TextAlign,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val textMeasurer: TextMeasurer,
    private val text: String,
    private val minFontSize: TextUnit
) :
    (MeasureScope, Measurable, Constraints) -> MeasureResult {

    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // Get size of Composable calling Modifier
        val placeable = measurable.measure(constraints)

        var fontSizeValue = textStyle.fontSize
        var lineHeightValue = textStyle.lineHeight

        // Example: 20sp with an 8sp minimum tries 20, 19, 18.05 and so on. After 17 shrinks it
        // reaches about 8.36sp. The next step would be about 7.94sp, so the loop stops and keeps
        // 8.36sp even if the text still overflows.
        do {
            resultHolder.element = textMeasurer.measure(
                text = text,
                style = textStyle.copy(
                    fontSize = fontSizeValue, textAlign = textAlign, lineHeight = lineHeightValue
                ),
                maxLines = if (singleLine) 1 else maxLines,
                constraints = constraints
            )

            if (resultHolder.element?.didOverflowHeight != true) break
            val nextFontSizeValue = fontSizeValue * 0.95f
            // Stop before the font size would drop below the minimum
            if (nextFontSizeValue < minFontSize) {
                break
            } else {
                fontSizeValue = nextFontSizeValue
                // Line height shrinks by the same factor to keep its ratio to the font size. An
                // unspecified line height stays unspecified.
                if (lineHeightValue.isSpecified) lineHeightValue *= 0.95f
            }
        } while (resultHolder.element?.didOverflowHeight == true)

        val finalLineHeightValue = lineHeightValue

        val textLayoutResult: TextLayoutResult = textMeasurer.measure(
            text = text,
            style = textStyle.copy(
                fontSize = fontSizeValue, textAlign = textAlign, lineHeight = finalLineHeightValue
            ),
            maxLines = if (singleLine) 1 else maxLines,
            constraints = constraints
        )
        val textSize = textLayoutResult.size
        resultHolder.element = textLayoutResult

        // The node takes the measured text size rather than the child's size, and the child is
        // placed at the origin.
        return scope.layout(textSize.width, textSize.height) {
            placeable.place(0, 0)
        }
    }
}
