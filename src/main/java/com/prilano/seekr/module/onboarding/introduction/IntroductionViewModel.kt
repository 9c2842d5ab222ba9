package com.prilano.seekr.module.onboarding.introduction

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.ConfigDataStore
import app.config.PrivacyPolicyUrlKey
import app.config.TermsAndConditionsUrlKey
import app.util.LinkOpener
import app.util.NetworkStatus
import com.prilano.seekr.common.datastore.PreferenceItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The first onboarding step: the welcome, with the privacy policy and terms from the config. */
class IntroductionViewModel(
    private val configDataStore: ConfigDataStore,
    private val context: Context,
) : ViewModel() {

    /**
     * Uses the context passed in, not the one the view model holds.
     */
    fun isInternetAvailable(context: Context): Boolean = NetworkStatus().isInternetAvailable(context)

    fun openPrivacyPolicy() = open(PrivacyPolicyUrlKey.instance)

    fun openTerms() = open(TermsAndConditionsUrlKey.instance)

    // Opens nothing while the config holds no address.
    private fun open(key: PreferenceItem<String>) = viewModelScope.launch {
        // first() takes the address held now, so a later config change opens nothing by itself.
        configDataStore[key].first()?.let { LinkOpener.open(context, it) }
    }
}
