package app.util

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import theme2.DrateNiaState

/**
 * The axis of gradientBackground: VERTICAL runs from the top edge to the bottom, HORIZONTAL from
 * the left edge to the right.
 */
enum class GradientDirection { VERTICAL, HORIZONTAL }

/**
 * Parses a colour string such as "#RRGGBB" or "#AARRGGBB"; a null or unparseable value gives the
 * primary colour.
 */
fun getColor(color: String?): Color = try {
    Color(android.graphics.Color.parseColor(color))
} catch (e: Exception) {
    DrateNiaState.primaryColor()
}

fun Modifier.gradientBackground(
    colors: List<Color>,
    direction: GradientDirection = GradientDirection.VERTICAL,
): Modifier = background(
    when (direction) {
        GradientDirection.VERTICAL -> Brush.verticalGradient(colors)
        GradientDirection.HORIZONTAL -> Brush.horizontalGradient(colors)
    }
)

/**
 * This is a two-colour top-to-bottom gradient, with topColor at the top edge and bottomColor at
 * the bottom.
 */
fun Modifier.verticalGradient(topColor: Color, bottomColor: Color): Modifier =
    gradientBackground(listOf(topColor, bottomColor))

/** A top-to-bottom gradient through the given colours. */
fun Modifier.background(colors: List<Color>): Modifier = gradientBackground(colors)
