/*
 * Shows an icon button that dims itself for a short time after each tap and then returns to full
 * opacity. A click sets a remembered flag and then runs the caller's onClick. An effect keyed on
 * that flag waits resetDelayMillis and then clears it. The flag changes only the alpha, while the
 * enabled parameter alone decides whether taps register.
 */
package ui.button

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import com.prilano.seekr.R
import theme2.SeekrTheme

@Composable
fun TimedResetIconButton(
    @DrawableRes
    icon: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: Dp = 24.dp,
    tint: Color = MaterialTheme.colorScheme.onPrimary,
    enabled: Boolean = true,
    @StringRes
    contentDescriptionRes: Int = 0,
    enabledAlpha: Float = 1f,
    disabledAlpha: Float = 0.3f,
    resetDelayMillis: Long = 300L
) {
    // The flag survives recomposition through remember and starts false again if the button leaves
    // composition.
    var disabledState by remember { mutableStateOf(false) }

    // With the defaults, a tap drops alpha from 1 to 0.3 for 300ms. When enabled is false, alpha
    // stays at 0.3 whatever the flag holds.
    val alphaValue = if (!disabledState && enabled) enabledAlpha else disabledAlpha

    // The effect restarts only when the flag changes. A second tap while it is already true does
    // not restart the timer. Clearing the flag relaunches the effect, which then does nothing.
    LaunchedEffect(disabledState) {
        if (disabledState) {
            delay(resetDelayMillis)
            disabledState = false
        }
    }

    IconButton(
        onClick = {
            disabledState = true
            onClick()
        },
        modifier = modifier
            .alpha(alphaValue)
            .minimumInteractiveComponentSize(),
        enabled = enabled
    ) {
        // A contentDescriptionRes of 0 means no description, so stringResource is called only for
        // nonzero ids.
        Icon(
            imageVector = ImageVector.vectorResource(icon),
            contentDescription = if (contentDescriptionRes == 0) null else stringResource(
                contentDescriptionRes
            ),
            modifier = Modifier.size(iconSize),
            tint = tint
        )
    }
}


@Preview(showBackground = true, backgroundColor = 0x8A87)
@Composable
private fun TimedResetIconButtonPreview() {
    SeekrTheme {
        TimedResetIconButton(
            icon = R.drawable.go_back_ic,
            onClick = {},
            contentDescriptionRes = R.string.common_close
        )
    }
}
