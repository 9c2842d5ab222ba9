/*
 * Holds two composable lambdas as singletons so each is created once: a white circular slider
 * thumb and a sample Seekbar call.
 */
package mediaplayer.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// @formatter:off
internal object ComposableSingletons {
    /**
     * Ignores its SliderState, so the thumb looks the same at every position; clipping before size
     * and background makes the white fill circular.
     */
    internal val `lambda-1`: @Composable (SliderState) -> Unit = { _ ->
      Box(
          modifier = Modifier.clip(shape = CircleShape).size(size = 17.dp).background(color =
        Color.White),
      )
    }

    /**
     * Renders Seekbar at 124 of 211 seconds with a seek callback that does nothing.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
      Seekbar(currentPositionSec = 124,
          totalDurationSec = 211,
          onSeekbarPositionChange = { return@Seekbar Unit },
      )
    }
}
// @formatter:on
