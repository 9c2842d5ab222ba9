/*
 * Builds the home screen in two layers. The stateful overload collects the view model's home state
 * and a dialog flag, marks onboarding as done, and forwards lifecycle events to the view model. It
 * also shows the follows dialog while that flag is false, then passes the state and callbacks to
 * the stateless overload. That overload renders the home tabs through TabScreen, and the preview
 * calls it directly with sample states.
 */
package com.prilano.seekr.module.home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.ui.AddToFollowsDialog
import app.home.sections.renderComponents
import com.prilano.advertising.fullscreenad.utils.AdSharedPreferenceUtil
import app.ui.action.UiAction
import app.ui.action.UiActionLifecycle
import app.ui.action.SetAddToFollowsDialogDisplayedUiAction.INSTANCE as UiActionStopPlayback
import filter.TabScreen
import theme2.SeekrTheme

@Composable
fun HomeScreen(
    viewModel: HomeViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values update only while the screen is visible.
    val state = viewModel.homeState.collectAsStateWithLifecycle()
    val dismissDialogFlow = viewModel.bannerDismissedState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so this runs once when HomeScreen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        AdSharedPreferenceUtil.saveOnboardingDone(context,true)
    }

    // Keyed on the owner: if it changes, onDispose removes the old observer before a new one is
    // added, so each event reaches the view model once.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            viewModel.onAction(UiActionLifecycle(event))
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The dialog shows while the flag is false, and dismissing it sends UiActionStopPlayback to
    // the view model.
    if (!dismissDialogFlow.value) {
        AddToFollowsDialog(
            onDismissRequest = {
                viewModel.onAction(UiActionStopPlayback)
            }
        )
    }

    HomeScreen(
        state = state.value,
        onAction = viewModel::onAction,
        isInternetAvailable = viewModel::isInternetAvailable,
        modifier = modifier,
    )
}

@Composable
fun HomeScreen(
    state: HomeUiState,
    onAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
    isInternetAvailable: (Context) -> Boolean,
) {
    // Every HomeTab entry becomes a filter, in declaration order.
    val tabs = HomeUiState.HomeTab.entries
    // Single content renders nothing, and list content must be a TabsList because the cast throws
    // otherwise.
    TabScreen(
        state = state,
        filters = tabs,
        renderSingleContent = {},
        onAction = { onAction(it as UiAction) },
        isInternetAvailable =isInternetAvailable,
        modifier = modifier,
        renderListContent = { content ->
            renderComponents(components = (content as filter.TabContent.TabsList).items, onAction)
        }
    )
}

/**
 * Renders once per state from HomeUiStatePreviewProvider, ignoring actions and always reporting
 * internet as available.
 */
@Preview(showBackground = true, heightDp = 1100, showSystemUi = false)
@Composable
private fun HomeScreenPreview(
    @PreviewParameter(HomeUiStatePreviewProvider::class) state: HomeUiState
) {
    SeekrTheme {
        HomeScreen(
            state = state,
            onAction = {},
            isInternetAvailable = {
                true
            }
        )
    }
}
