/*
 * Draws the pinned image at 24 dp, centred in a 32 dp box. The image has no content description,
 * so accessibility services pass over it.
 */
package follow

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.Drawables

/** Marks the pinned station in the place where other items show their follow icon. */
@Composable
fun PinnedIcon(modifier: Modifier = Modifier, iconModifier: Modifier = Modifier) {
    // modifier sizes the 32 dp slot and iconModifier the 24 dp image, so callers can style each
    // one separately.
    Box(contentAlignment = Alignment.Center, modifier = modifier.size(32.dp)) {
        Image(
            painter = painterResource(Drawables.pinned),
            contentDescription = null,
            modifier = iconModifier.size(24.dp),
        )
    }
}
