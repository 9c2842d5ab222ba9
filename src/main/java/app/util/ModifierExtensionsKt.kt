package app.util

import android.content.res.Resources
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

/** A border with rounded corners; the content is clipped to the same shape. */
fun Modifier.roundedBorder(width: Dp, color: Color, cornerRadius: Dp): Modifier {
    val shape = RoundedCornerShape(cornerRadius)
    // The clip comes before the border, so content stays out of the corners that the border
    // rounds.
    return clip(shape).border(width, color, shape)
}

/**
 * For example, 10.5 dp at density 1.0 gives 11 px, because roundToInt rounds halves up.
 */
fun dpToPx(dp: Dp, resources: Resources): Int =
    (dp.value * resources.displayMetrics.density).roundToInt()
