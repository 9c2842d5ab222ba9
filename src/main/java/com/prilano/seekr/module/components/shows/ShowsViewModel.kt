/*
 * Routes UI actions from the shows screen. Follow toggles go to the repository, and notification
 * and tab changes are sent as HomeIntent values to the nav router. Each call runs in its own
 * viewModelScope coroutine, so pending work is cancelled when the ViewModel is cleared. Any other
 * action type is only logged.
 */
package com.prilano.seekr.module.components.shows

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.HomeIntent
import app.navigation.NavRouter
import app.nowplaying.RadioRepository
import kotlinx.coroutines.launch
import app.ui.action.FollowAction2
import app.ui.action.UiAction
import app.ui.action.UiActionSelectTab
import app.ui.action.UiActionSetNotifications
import timber.log.Timber

class ShowsViewModel(
    private val repository: RadioRepository,
    private val navRouter: NavRouter
) : ViewModel() {

    /**
     * Set notifications preference
     */
    fun setNotificationsEnabled(enabled: Boolean) {
        viewModelScope.launch {
            // The enabled flag is passed through unchanged inside the intent.
            navRouter.dispatch(HomeIntent.SetNotificationsEnabled(enabled))
        }
    }

    /**
     * Select tab
     */
    fun selectTab(tab: Int) {
        viewModelScope.launch {
            navRouter.dispatch(HomeIntent.SelectTab(tab))
        }
    }

    fun handleUiAction(uiAction: UiAction) {
        // Only these three action types are handled; any other is logged as an error under its
        // class's simple name and otherwise ignored.
        when(uiAction) {
            is FollowAction2 -> toggleShowFollow(uiAction.showId)
            is UiActionSetNotifications -> {
                setNotificationsEnabled(uiAction.enabled);
            }
            is UiActionSelectTab -> {
                selectTab(uiAction.tab)
            }
            else ->  Timber.tag("OnAction").e("${uiAction::class.java.simpleName} not supported")
        }
    }

    /**
     * Follows the show with the given id, or unfollows it when it is followed.
     */
    fun toggleShowFollow(showId: Int) {
        viewModelScope.launch {
            // The view model keeps no follow state; the repository decides from its own data
            // whether to follow or unfollow.
            repository.toggleShowFollow(showId)
        }
    }
}
