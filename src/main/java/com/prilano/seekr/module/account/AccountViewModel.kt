/*
 * Backs the account screen with two StateFlows of SectionState: one built from the account menu
 * repository with a header placed first, and one built from five social media URLs read from the
 * config store. Both flows start as LoadingState and collect upstream only while the UI is
 * subscribed. Item clicks go either to a customization action or, by app open type, to an external
 * link, a menu post or an in-app URL. Navigation goes through NavRouter, mostly launched in
 * viewModelScope. Creating the view model and each click send a page-load analytics event for the
 * account tab.
 */
package com.prilano.seekr.module.account

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilano.seekr.analytics.data.AppTabs
import com.prilano.seekr.analytics.data.BottomNavTabs
import com.prilano.seekr.analytics.factory.common.PageLoadEventUseCase
import com.prilano.seekr.api.content.model.MenuItem.AppOpenType
import account.menu.SocialMediaLoaded as AccountItemList
import account.menu.AccountMenuRepository
import account.menu.ContestItems
import app.config.ConfigDataStore
import app.config.SocialMediaFacebookUrlKey
import app.config.SocialMediaInstagramUrlKey
import app.config.SocialMediaTiktokUrlKey
import app.config.SocialMediaXTwitterUrlKey
import app.config.SocialMediaYoutubeUrlKey
import app.info.SocialMedia
import app.navigation.HomeIntent
import app.navigation.NavRouter
import app.util.LinkOpener
import app.util.NetworkStatus
import com.prilano.seekr.model.AccountSectionItem
import com.prilano.seekr.model.CustomizationAction
import section.SectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AccountViewModel(
    private val navRouter: NavRouter,
    accountRepository: AccountMenuRepository,
    private val configDataStore: ConfigDataStore,
    private val pageLoadEventUseCase: PageLoadEventUseCase,
) : ViewModel() {

    /**
     * The header is built again on every emission. On failure the error is dropped and only the
     * header is emitted, so the section is never empty. On success the items follow the header, so
     * three items give a list of four.
     */
    val sections: StateFlow<SectionState> =
        accountRepository.observeAccountMenu().map { new ->
            val header =
                accountRepository.createCustomizationsHeader()
            val result =
                if (new.isFailure) {
                    listOf(header)
                } else {
                    listOf(header) + (new.getOrNull() ?: emptyList())
                }
            ContestItems(result)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SectionState.LoadingState)

    val socialMedia: StateFlow<SectionState> =
        socialMediaFlow()
            .map { urls ->
                AccountItemList(urls)
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                SectionState.LoadingState,
            )

    /**
     * Sends one page-load event with no section, subsection or title as soon as the view model is
     * created, before any UI subscribes.
     */
    init {
        trackPageLoad()
    }

    /**
     * combine emits only after each of the five config flows has emitted once, then emits again on
     * any change. Null URLs are dropped and the order stays TikTok, Instagram, Facebook, X,
     * YouTube. For example, if only Facebook and YouTube are set, the list has two entries.
     */
    fun socialMediaFlow(): Flow<List<SocialMedia>> {
        return combine(
            configDataStore.get(SocialMediaTiktokUrlKey.instance),
            configDataStore.get(SocialMediaInstagramUrlKey.instance),
            configDataStore.get(SocialMediaFacebookUrlKey.instance),
            configDataStore.get(SocialMediaXTwitterUrlKey.instance),
            configDataStore.get(SocialMediaYoutubeUrlKey.instance),

        ) { tiktok, instagram, facebook, xTwitter, youtube ->
            listOfNotNull(
                tiktok?.let { SocialMedia.forIconSet5(it) },
                instagram?.let { SocialMedia.forIconSet3(it) },
                facebook?.let { SocialMedia.forIconSet1(it) },
                xTwitter?.let { SocialMedia.forIconSet2(it) },
                youtube?.let { SocialMedia.forIconSet4(it) }
            )
        }
    }

    /**
     * Creates a new NetworkStatus on each call and keeps no Context in the view model.
     */
    fun isInternetAvailable(context: Context): Boolean {
        return NetworkStatus().isInternetAvailable(context)
    }

    /**
     * Navigates directly on the caller's thread, unlike the other navigation methods, which launch
     * a coroutine.
     */
    fun onBack() = navRouter.navigate(HomeIntent.Back)

    fun refreshAccount() {
        viewModelScope.launch { navRouter.navigate(HomeIntent.RefreshAccount) }
    }

    fun pinStation() {
        // The analytics event is requested before navigation is launched.
        trackPageLoad(title = "set default/pinned station")
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.PinStation)
        }
    }

    fun changeRegion() {
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.ChangeRegion)
        }
    }

    fun onSectionItemClick(accountSectionItem: AccountSectionItem, context: Context) {
        when {
            // A non-null customizationAction takes priority over appOpenType. When the click
            // reaches pinStation, that method sends its own event, so the click produces two
            // page-load events.
            accountSectionItem.customizationAction != null -> {
                val action = accountSectionItem.customizationAction
                when (action) {
                    CustomizationAction.CHANGE_PINNED -> {
                        pinStation()
                    }

                    CustomizationAction.CHANGE_REGION -> {
                        changeRegion()
                    }
                }
            }

            else -> {
                when (accountSectionItem.appOpenType) {
                    AppOpenType.external -> {
                        accountSectionItem.url?.let { url ->
                            LinkOpener.open(context, url)
                        }
                    }

                    AppOpenType.content -> {
                        // If the post or its id is null, nothing opens.
                        accountSectionItem.menuItemPost?.id?.let { openMenuPost(it.toInt()) }
                    }

                    AppOpenType.in_app -> {
                        accountSectionItem.url?.let { url ->
                            openInApp(url)
                        }
                    }

                    else -> {
                        // No-op for unsupported or missing app open types
                    }
                }
            }
        }
        // Runs for every click, including unsupported open types and null URLs, so the click is
        // tracked even when nothing opens.
        trackPageLoad(title = accountSectionItem.title)
    }

    fun openMenuPost(id: Int) {
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.OpenMenuPost(id))
        }
    }


    fun openInApp(url: String) {
        viewModelScope.launch {
            navRouter.navigate(HomeIntent.OpenInApp(url))
        }
    }

    /**
     * Maps the generic arguments onto the event's radioStationName, callLetters and subSection2
     * fields. The tab and the bottom nav are always ACCOUNT.
     */
    fun trackPageLoad(
        section: String? = null,
        subsection: String? = null,
        title: String? = null,
    ) {
        pageLoadEventUseCase.sendPageLoadEvent(
            scope = viewModelScope,
            appTab = AppTabs.ACCOUNT,
            bottomNavTabs = BottomNavTabs.ACCOUNT,
            radioStationName = section,
            callLetters = subsection,
            subSection2 = title,
        )
    }

    companion object
}
