/*
 * Draws a 32 dp follow toggle: a clickable backdrop with two rounded corners, tinted by selection,
 * with a 24 dp icon centered on top. A tap runs handleFollowClick. It passes targetId to the
 * caller's onClick, then, when showSnackbar is true, posts a follow-state message to the snackbar
 * host from LocalSnackbarHostState, using a coroutine scope tied to this composition. Two previews
 * render icons inside SeekrTheme.
 */
package follow

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import app.common.ui.showSnackbarMessage
import app.di2.LocalSnackbarHostState
import kotlinx.coroutines.CoroutineScope
import resources.Strings
import theme2.SeekrTheme

@Composable
fun FollowIcon(
    targetId: Int,
    @DrawableRes iconRes: Int,
    onClick: (Int) -> Unit,
    following: Boolean,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    showSnackbar: Boolean = true,
) {
    val state = LocalSnackbarHostState.current
    // The text comes from this composition's following value, so a tap shows the message for the
    // state passed in before onClick runs; it changes only once the caller recomposes with a new
    // following.
    val message = if (following) { stringResource(Strings.followingMessage) } else { stringResource(Strings.notFollowingMessage) }
    val coroutineScope = rememberCoroutineScope()

    // Keyed on every captured value so the click lambda is rebuilt when any of them changes,
    // rather than firing with a stale targetId or message.
    val clickAction = remember(onClick, targetId, showSnackbar, state, coroutineScope, message) {
        {
            handleFollowClick(
                onClick,
                targetId,
                showSnackbar,
                state,
                coroutineScope,
                message
            )
        }
    }

    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.size(32.dp),
    ) {
        val color = if (selected) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.outlineVariant
        }

        // Clip comes before blur and background so both stay inside the cut corners, and clickable
        // sits after fillMaxSize so the touch area spans the whole 32 dp box. Unselected, the fill
        // is blurred by 32 dp; selected, radius 0 leaves it sharp.
        Box(modifier = Modifier
            .clip(RoundedCornerShape(topEnd = 10.dp, bottomStart = 10.dp))
            .blur(radius = if (selected) { 0.dp } else { 32.dp }, BlurredEdgeTreatment.Rectangle)
            .background(color, RoundedCornerShape(topEnd = 10.dp, bottomStart = 10.dp))
            .fillMaxSize()
            .clickable(onClick = clickAction)
        )

        // Drawn after the backdrop so it sits above it; it has no click handler of its own.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .shadow(
                    2.dp,
                    RoundedCornerShape(10.dp),
                    ambientColor = MaterialTheme.colorScheme.outlineVariant,
                    spotColor = MaterialTheme.colorScheme.outlineVariant
                )
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF292A34)
@Composable
private fun FollowIconPreview(@PreviewParameter(PodcastIconsProvider::class) resourceId: Int) {
    SeekrTheme {
        FollowIcon(targetId = 1, iconRes = resourceId, {}, true)
    }
}

@Preview(showBackground = true, backgroundColor = 0)
@Composable
private fun PinnedIconPreview() {
    SeekrTheme {
        PinnedIcon(modifier = Modifier, Modifier)
    }
}

// Reports the click and, if enabled, shows the follow state message in the snackbar.
private fun handleFollowClick(
    onClick: (Int) -> Unit,
    targetId: Int,
    showSnackbar: Boolean,
    state: SnackbarHostState,
    scope: CoroutineScope,
    message: String
) {
    // The caller is notified first; with showSnackbar false, a tap only calls onClick.
    onClick.invoke(targetId)
    if (showSnackbar) {
        state.showSnackbarMessage(scope, message)
    }
}
