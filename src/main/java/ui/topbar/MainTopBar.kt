package ui.topbar

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import resources.Drawables
import resources.Strings
import theme2.SeekrTheme
import ui.button.TimedResetIconButton

/**
 * The TopBar for the app.
 *
 * Has two optional icons. One icon goes at the start and serves as navigation.
 * The other icon goes at the end and serves as an action.
 * Without a title, a logo is shown in the center.
 *
 * @param  title              Text of the header, if any; otherwise the logo is shown.
 * @param  showNavigation     Whether or not to show the navigation icon.
 * @param  onNavigationClick  Callback, which gets invoked to navigate to a different screen.
 * @param  showAction         Whether or not to show the action icon.
 * @param  onActionClick      Callback, which gets invoked when the user performs the action.
 * @param  windowInsets       Insets the TopBar is inset into.
 * @param  scrollBehavior     Effect which gets performed, if topBar is being scrolled.
 */
@ExperimentalMaterial3Api
@Composable
fun MainTopBar(
  modifier: Modifier = Modifier,
  title: String? = null,
  showNavigation: Boolean = false,
  onNavigationClick: () -> Unit = {},
  showAction: Boolean = false,
  onActionClick: () -> Unit = {},
  windowInsets: WindowInsets
  = TopAppBarDefaults.windowInsets,
  scrollBehavior: TopAppBarScrollBehavior
  = TopAppBarDefaults.pinnedScrollBehavior(
    rememberTopAppBarState()
  )
) {
  // The default pinned scroll behavior keeps the bar fixed while content scrolls. Its state is
  // remembered in the default argument, so each call site keeps it across recompositions.
  CenterAlignedTopAppBar(
    title = {
      if (//Show the text title when given, otherwise the logo.
        title != null
      ) {
        // One line with no wrapping and an ellipsis, so a long title is cut off instead of making
        // the bar taller. An empty string still takes this branch, so an empty title shows no
        // logo.
        Text(
          text = title,
          overflow = TextOverflow.Ellipsis,
          softWrap = false,
          maxLines = 1,
          style = MaterialTheme.typography.headlineSmall,
        )
      }
      else {
        // The logo appears only when title is null. The content description lets accessibility
        // services read it.
        Icon(
          painterResource(Drawables.logo),
          stringResource(Strings.logoDescription)
        )
      }
    },
    modifier = modifier,
    navigationIcon = {
      if (
        showNavigation
      ) {
        // When showNavigation is false this slot stays empty. The centered title keeps its
        // position either way.
        TimedResetIconButton(
          icon = Drawables.navigationIcon,
          onClick = onNavigationClick,
          contentDescriptionRes = Strings.navigationDescription,
          tint = MaterialTheme.colorScheme.primary
        )
      }
    },
    actions = {
      if (
        showAction
      ) {
        // Same tint as the navigation button, so both icons match the primary color.
        TimedResetIconButton(
          icon = Drawables.actionIcon,
          onClick = onActionClick,
          contentDescriptionRes = Strings.actionDescription,
          tint = MaterialTheme.colorScheme.primary
        )
      }
    },
    windowInsets = windowInsets,
    scrollBehavior = scrollBehavior
  )
}

/**
 * Full top bar.
 */
@Preview(showBackground = true)
@ExperimentalMaterial3Api
@Composable
private fun MainTopBarPreview() {
  // With all defaults, only the centered logo renders and neither icon appears.
  SeekrTheme { MainTopBar() }
}

/**
 * Just navigation.
 */
@Preview(showBackground = true)
@ExperimentalMaterial3Api
@Composable
private fun MainTopBarNavigationPreview() {
  SeekrTheme { MainTopBar(showNavigation = true) }
}

/**
 * Just action.
 */
@Preview(showBackground = true)
@ExperimentalMaterial3Api
@Composable
private fun MainTopBarActionPreview() {
  SeekrTheme { MainTopBar(showAction = true) }
}

/**
 * TopBar for dialog like scenarios. Instead of the logo, the title of the dialog gets displayed.
 */
@Preview(showBackground = true)
@ExperimentalMaterial3Api
@Composable
private fun MainTopBarTextTitlePreview() {
  // A non-null title replaces the logo with headline text, the same as in dialog-like screens.
  SeekrTheme { MainTopBar(title = stringResource(Strings.editTitle)) }
}
