package com.prilano.seekr.common.navigation

import androidx.lifecycle.ViewModel
import app.navigation.HomeIntent
import app.navigation.NavRouter
import kotlinx.coroutines.flow.Flow

/** Gives the nav host the commands the view models send through [NavRouter]. */
class NavigationViewModel(navRouter: NavRouter) : ViewModel() {
    /**
     * This is exposed as a Flow, so the nav host reads commands and sends none.
     */
    val router: Flow<HomeIntent> = navRouter.commands
}
