/*
 * A Compose follow button whose icon and label switch with isFollowing, plus its preview. A click
 * first forwards to the caller's onClick. It then optionally shows a confirmation snackbar through
 * the host state taken from the composition local.
 */
package follow

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import app.common.ui.showSnackbarMessage
import app.di2.LocalSnackbarHostState
import resources.Drawables
import resources.Strings
import theme2.SeekrTheme
import ui.button.BaseFilledButton

@Composable
fun FollowButton(
	onClick: () -> Unit,
	isFollowing: Boolean,
	modifier: Modifier = Modifier,
	showSnackbar: Boolean = true,
	@DrawableRes activeIcon: Int = Drawables.followActiveIcon,
	@StringRes activeText: Int = Strings.followActiveText,
	@DrawableRes inactiveIcon: Int = Drawables.followInactiveIcon,
	@StringRes inactiveText: Int = Strings.followInactiveText
) {
	val snackbarHostState = LocalSnackbarHostState.current
	
	// The text is resolved at composition, so the snackbar describes the state shown when clicked,
	// before onClick's change recomposes the button.
	val successText = if (isFollowing) stringResource(Strings.followActiveMessage) else stringResource(Strings.followInactiveMessage)
	val scope = rememberCoroutineScope()
	
	BaseFilledButton(
		iconRes = if (isFollowing) activeIcon else inactiveIcon,
		textRes = if (isFollowing) activeText else inactiveText,
		onClick = {
			onClick()
			if (showSnackbar) {
				// The snackbar is launched in a scope tied to this composition.
				snackbarHostState.showSnackbarMessage(scope, successText)
			}
		},
		modifier = modifier
	)
}

@Preview(backgroundColor = 56723L, showBackground = true)
@Composable
private fun FollowButtonPreview(
	@PreviewParameter(BooleanPreviewProvider::class) isFollowing: Boolean
) {
	// One preview is rendered for each value the boolean provider supplies.
	SeekrTheme {
		FollowButton(
			onClick = {},
			isFollowing = isFollowing
		)
	}
}
