/*
 * Shows a close button in Compose: the Material Close icon tinted white, with "Close" as the
 * description read by screen readers.
 */
package com.prilano.advertising.fullscreenad.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun LaunchDisplayAdCloseIcon() {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Close",
        tint = Color.White,
    )
}
