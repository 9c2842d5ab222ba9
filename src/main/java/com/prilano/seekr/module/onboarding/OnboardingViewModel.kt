package com.prilano.seekr.module.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.Route
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import onboarding.OnboardingRepository

/**
 * Where the app starts: the splash until known, then onboarding until it is done, then the
 * full-screen ad route, which shows a due ad or goes straight on to home.
 */
data class OnboardingUiState(val route: String)

class OnboardingViewModel(repository: OnboardingRepository) : ViewModel() {
    /**
     * Eagerly starts collecting when the view model is created, so the route is known as soon as
     * the repository answers; until then the splash route stands.
     */
    val uiState: StateFlow<OnboardingUiState> = repository.isDone
        .map { done -> OnboardingUiState(if (done) Route.FullScreenAds.route else Route.Onboarding.route) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, OnboardingUiState(Route.Splash.route))
}
