/*
 * Lays out a full-size Box with optional back and close buttons pinned to the top corners, and a
 * centred column of optional icon, optional title, message and optional retry button. Every text,
 * icon and tint uses the theme's onSecondary colour. Each optional part depends on its flag, its
 * handler or both.
 */
package app.common.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prilano.seekr.R
import resources.Drawables
import resources.Strings
import ui.button.TimedResetIconButton

/**
 * Full-area error state: an optional icon and title above the message, a retry button when
 * [onRetry] is given, and back and close buttons at the top when their handlers are given.
 */
@Composable
fun ErrorView(
    modifier: Modifier = Modifier,
    isNetworkError: Boolean = false,
    showIcon: Boolean = false,
    showTitle: Boolean = false,
    showRetryButton: Boolean = true,
    onRetry: (() -> Unit)? = null,
    onBackClick: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
) {
    // Read once, so every text and icon below shares the same colour.
    val textColor = MaterialTheme.colorScheme.onSecondary
    Box(modifier = modifier.fillMaxSize()) {
        if (onBackClick != null) {
            // Uses the shared back-arrow drawable and back content description in the top-start
            // corner.
            TimedResetIconButton(
                icon = Drawables.backArrow,
                onClick = onBackClick,
                modifier = Modifier.align(Alignment.TopStart),
                tint = textColor,
                contentDescriptionRes = Strings.backContentDescription,
            )
        }
        if (onDismiss != null) {
            // Sits at top-end, opposite the back button; its description comes from
            // R.string.common_close rather than the Strings object used elsewhere.
            IconButton(onClick = onDismiss, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(Icons.Default.Close, stringResource(R.string.common_close), tint = textColor)
            }
        }
        // spacedBy puts 20dp only between children that are present, so a hidden icon or title
        // leaves no gap.
        Column(
            modifier = Modifier.align(Alignment.Center).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (showIcon) {
                // Decorative, so it has no content description; fixed at 108dp square.
                Image(painterResource(Drawables.errorIcon), contentDescription = null, modifier = Modifier.size(108.dp))
            }
            if (showTitle) {
                Text(
                    text = stringResource(Strings.errorTitle),
                    color = textColor,
                    style = MaterialTheme.typography.headlineMedium,
                    textAlign = TextAlign.Center,
                )
            }
            // The message always shows; isNetworkError only picks the string, e.g. true gives
            // networkErrorMessage and false gives errorMessage.
            Text(
                text = stringResource(if (isNetworkError) Strings.networkErrorMessage else Strings.errorMessage),
                color = textColor,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
            // Both conditions must hold: showRetryButton defaults to true, but without onRetry
            // there is nothing to run, so the button is left out.
            if (showRetryButton && onRetry != null) {
                // Outlined with a 2dp outlineVariant border and 20dp by 14dp inner padding.
                OutlinedButton(
                    onClick = onRetry,
                    border = BorderStroke(2.dp, MaterialTheme.colorScheme.outlineVariant),
                    contentPadding = PaddingValues(horizontal = 20.dp, vertical = 14.dp),
                ) {
                    Text(
                        text = stringResource(Strings.errorButton),
                        color = textColor,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
        }
    }
}
