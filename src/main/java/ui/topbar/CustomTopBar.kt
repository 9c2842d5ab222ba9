/*
 * Renders a center-aligned Material 3 top app bar whose navigation slot holds a
 * TimedResetIconButton and whose actions slot hosts the caller's actions inside a padded Row. Two
 * previews render the bar inside SeekrTheme: one with follow and action buttons, and one with no
 * actions.
 */
package ui.topbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import follow.BooleanPreviewProvider
import follow.FollowButton
import resources.Drawables
import resources.Strings
import theme2.SeekrTheme
import ui.button.TimedResetIconButton

/**
 * The opt-in is required because CenterAlignedTopAppBar is experimental in Material 3. Only the
 * container color is overridden, and the other colors come from TopAppBarDefaults. The icon and
 * its content description default to the shared Drawables and Strings navigation resources.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomTopBar(
    containerColor: Color,
    actions: @Composable RowScope.() -> Unit,
    navigationClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    @DrawableRes icon: Int = Drawables.navigationIcon,
    @StringRes contentDescriptionRes: Int = Strings.navigationContentDescription,
) {
    // navigationClick is passed unchanged to the button, which gets an 8dp start inset and a 32dp
    // icon.
    CenterAlignedTopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = {
            TimedResetIconButton(
                modifier = Modifier.padding(start = 8.dp),
                iconSize = 32.dp,
                icon = icon,
                contentDescriptionRes = contentDescriptionRes,
                onClick = navigationClick
            )
        },
        actions = {
            Row(modifier = Modifier.padding(end = 14.dp)) {
                // The wrapping Row adds a 14dp end inset so caller actions never touch the bar
                // edge.
                actions(this@CenterAlignedTopAppBar)
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = containerColor
        )
    )
}

/**
 * Compose renders this preview once for each Boolean supplied by BooleanPreviewProvider, so
 * FollowButton appears in each state it receives.
 */
@Preview(showBackground = true)
@Composable
private fun CustomTopBarPreview(
    @PreviewParameter(BooleanPreviewProvider::class) isFollowing: Boolean
) {
    // The bar is wrapped in SeekrTheme so that theme-dependent parts such as the buttons resolve
    // their styling.
    SeekrTheme {
        CustomTopBar(
            containerColor = Color.DarkGray,
            actions = {
                FollowButton(
                    onClick = {},
                    isFollowing = isFollowing
                )
                TimedResetIconButton(
                    icon = Drawables.actionIcon,
                    onClick = {}
                )
            },
            navigationClick = {}
        )
    }
}

/**
 * With an empty actions lambda, only the padded Row and the default navigation icon are shown.
 */
@Preview(showBackground = true)
@Composable
private fun CustomTopBarWithDismissPreview() {
    SeekrTheme {
        CustomTopBar(
            containerColor = Color.DarkGray,
            actions = {},
            navigationClick = {}
        )
    }
}
