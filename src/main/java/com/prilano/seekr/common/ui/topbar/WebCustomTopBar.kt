/*
 * Draws a centered top app bar with the fixed title "Seekr" on the theme's primary color. It has
 * one action button that runs the caller's callback, which defaults to a no-op. The bar remembers
 * its own state and builds a pinned scroll behavior from it. A preview shows the bar inside the
 * app theme with all defaults.
 */
package com.prilano.seekr.common.ui.topbar

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import resources.Drawables
import resources.Strings
import theme2.SeekrTheme
import ui.button.TimedResetIconButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebCustomTopBar(
    modifier: Modifier = Modifier,
    onClickGetAppInfo:()->Unit = ::doNothing,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
) {
    val topBarState = rememberTopAppBarState()
    // The behavior is built from state remembered inside this call, so only this bar holds it and
    // callers cannot share it.
    val scrollBehaviour = TopAppBarDefaults.pinnedScrollBehavior(topBarState)
    // Only the container color is overridden here. The title sets its own onPrimary color so it
    // contrasts with the primary background.
    val topBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = MaterialTheme.colorScheme.primary
    )
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = "Seekr",
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.titleLarge
            )
        },
        modifier = modifier,
        actions = {
            TimedResetIconButton(
                icon = Drawables.topBarActionIcon,
                contentDescriptionRes = Strings.topBarActionDescription,
                onClick = onClickGetAppInfo,
            )
        },
        windowInsets = windowInsets,
        colors = topBarColors,
        scrollBehavior = scrollBehaviour
    )
}

@Composable
@Preview(showBackground = true)
private fun WebCustomTopBarPreview() = SeekrTheme {
    WebCustomTopBar()
}


/**
 * This is the default for onClickGetAppInfo, so tapping the action button does nothing unless a
 * callback is passed.
 */
private fun doNothing(){}
