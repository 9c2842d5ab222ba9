package com.prilano.seekr.module.ads

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.HomeIntent
import app.navigation.NavRouter
import com.prilano.advertising.fullscreenad.utils.AdSharedPreferenceUtil
import kotlinx.coroutines.launch

/**
 * Create view model for Full Screen Ad Screen and provide functionality to check
 * isAdTimeValidToShow and Navigate user to Home Screen via Navigator.
 */
class FullAdsViewModel(
    private val context: Context,
    private val navRouter: NavRouter,
) : ViewModel() {

    /**
     * Whether an ad can be shown on screen, evaluated once when the view model is created.
     * @return Boolean true can show ad or false for Do not show.
     */
    val isAdTimeValidToShow: Boolean = AdSharedPreferenceUtil.isAdTimeValidToShow(context)

    /**
     * Navigate User to Home Screen on Navigator using Navigator Intent.
     */
    fun navigateToHomeScreen() {
        viewModelScope.launch {
            // Launched in viewModelScope; if the view model is cleared first, the navigation never
            // happens.
            navRouter.navigate(HomeIntent.Home)
        }
    }
}
