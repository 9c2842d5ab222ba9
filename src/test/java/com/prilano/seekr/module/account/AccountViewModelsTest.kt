/*
 * Drives the account-area view models (menu, HTML page, pinned station and region) and checks the
 * states they publish and the navigation commands they send. Each test builds its view models over
 * the shared AppFixture's API and stores. It starts collecting their state flows through collect,
 * then polls with await until the expected state appears. The collector scope and the fixture
 * belong to one test instance, and stop tears them down.
 */
package com.prilano.seekr.module.account

import analytics2.AdobeTracker
import account.menu.AccountMenuRepository
import account.menu.ContestItems
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.ads.AdsManager
import app.config.ConfigDataStore
import app.navigation.HomeIntent
import app.navigation.NavRouter
import app.ui.state.WebViewHtmlScreenState
import belvodor.BelvoDorState
import changeregion.ui.ChangeRegionState
import com.prilano.seekr.analytics.AnalyticsDataStore
import com.prilano.seekr.analytics.SeekrAnalyticsManager
import com.prilano.seekr.analytics.factory.PageLoadEventFactory
import com.prilano.seekr.analytics.factory.common.PageLoadEventUseCase
import com.prilano.seekr.analytics.factory.common.PathFactory
import com.prilano.seekr.module.account.changeregion.ChangeRegionViewModel
import com.prilano.seekr.module.account.webview.webviewhtml.WebViewHtmlViewModel
import com.prilano.seekr.module.account.welletix.WelleTixStationViewModel
import crypto.CryptoManager
import data.locations.LocationRepository
import device.info.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.AppFixture
import stubs.await
import webview.WebViewEmptyState
import welletix.WelleTixStationState

/**
 * The account menu, the pinned station, the region and the web pages, through their view models
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountViewModelsTest {
    private val app = AppFixture(session = false)
    private val context = app.context
    private val api = app.api
    private val userData = app.userDataStore
    private val radio = app.radioRepository
    private val router = NavRouter()
    /**
     * SupervisorJob keeps one failing collection from cancelling the others; each collection
     * itself is switched to Main in collect.
     */
    private val collector = CoroutineScope(Dispatchers.Default + SupervisorJob())

    @After
    fun stop() {
        // Collectors are cancelled before the fixture closes, so none is still reading its stores
        // or API during the close.
        collector.cancel()
        app.close()
    }

    @Test
    fun anAccountItemOpensItsPage() {
        val analytics = SeekrAnalyticsManager(AdobeTracker(), AnalyticsDataStore(context), AdsManager, DeviceInfo(context), CryptoManager(context), context)
        val model = AccountViewModel(router, AccountMenuRepository(api), ConfigDataStore(context),
            PageLoadEventUseCase(PageLoadEventFactory(AnalyticsDataStore(context), PathFactory()), analytics))
        // A subscriber is started on sections before its value is polled, so the polled value
        // comes from an active collection.
        collect(model.sections)
        val sections = await { (model.sections.value as? ContestItems)?.sections }
        // The server's menu has three sections in this order, so sections[1] below is "Company
        // Info".
        assertEquals(listOf("Customizations", "Company Info", "Help"), sections.map { it.headerTitle })
        // The !! and first both throw, failing the test, if Company Info has no children or no
        // "About Us" item.
        model.onSectionItemClick(sections[1].children!!.first { it.title == "About Us" }, context)
        // The click must emit an ItemById command carrying page id 601; first() blocks with no
        // timeout until the router emits.
        assertEquals(601, (runBlocking { router.commands.first() } as HomeIntent.ItemById).id)
    }

    @Test
    fun theHtmlPageLoadsAndAMissingPageShowsEmpty() {
        // 601 is the same page id the About Us item navigated to, so the repository has HTML for
        // it.
        val page = WebViewHtmlViewModel(AccountMenuRepository(api), SavedStateHandle(mapOf("web_view_page_id" to 601)), router)
        collect(page.pageState)
        assert(await { page.pageState.value as? WebViewHtmlScreenState }.content.isNotBlank())
        // The server has no page 999, so this model must settle on WebViewEmptyState; await loops
        // until it does or times out.
        val missing = WebViewHtmlViewModel(AccountMenuRepository(api), SavedStateHandle(mapOf("web_view_page_id" to 999)), router)
        collect(missing.pageState)
        await { missing.pageState.value.takeIf { it == WebViewEmptyState } }
    }

    @Test
    fun thePinnedStationAndTheRegionAreKept() {
        val pinned = WelleTixStationViewModel(userData, radio, router).also { collect(it.stationListState); collect(it.pinnedStationState) }
        // await returns once the list state is a BelvoDorState, and [1] takes the second station
        // from that list.
        val station = await { (pinned.stationListState.value as? BelvoDorState)?.stations }[1]
        pinned.pinStation(station)
        await { (pinned.pinnedStationState.value as? WelleTixStationState)?.takeIf { it.selected.id == station.id } }
        // A fresh view model over the same userData must read the pin back, so the pin has to be
        // stored in userData and not only in the first model.
        val again = WelleTixStationViewModel(userData, radio, router).also { collect(it.pinnedStationState) }
        await { (again.pinnedStationState.value as? WelleTixStationState)?.takeIf { it.selected.id == station.id } }

        // The first model is used only to write region 2; the second model must then load that
        // selection from userData.
        ChangeRegionViewModel(userData, LocationRepository(api), router).saveRegion(2)
        val region = ChangeRegionViewModel(userData, LocationRepository(api), router)
        await { (region.uiState.value as? ChangeRegionState)?.takeIf { it.selectedLocationId == 2 } }
    }

    /**
     * Each job runs on Main inside the collector scope and ends only when stop cancels that scope.
     */
    private fun collect(flow: Flow<*>) {
        collector.launch(Dispatchers.Main) { flow.collect {} }
    }
}
