package com.prilano.seekr.module.account

import analytics2.AdobeTracker
import account.menu.AccountMenuRepository
import account.menu.ContestItems
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.ads.AdsManager
import app.config.ConfigDataStore
import app.config.UserDataStore
import app.genre.repository.GenreRepository
import app.navigation.HomeIntent
import app.navigation.NavRouter
import app.nowplaying.NowPlayingRepository
import app.nowplaying.RadioRepository
import app.ui.state.WebViewHtmlScreenState
import belvodor.BelvoDorState
import changeregion.ui.ChangeRegionState
import com.prilano.seekr.analytics.AnalyticsDataStore
import com.prilano.seekr.analytics.SeekrAnalyticsManager
import com.prilano.seekr.analytics.factory.PageLoadEventFactory
import com.prilano.seekr.analytics.factory.common.PageLoadEventUseCase
import com.prilano.seekr.analytics.factory.common.PathFactory
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.module.account.changeregion.ChangeRegionViewModel
import com.prilano.seekr.module.account.webview.webviewhtml.WebViewHtmlViewModel
import com.prilano.seekr.module.account.welletix.WelleTixStationViewModel
import crypto.CryptoManager
import data.locations.LocationRepository
import device.info.DeviceInfo
import follow.FollowStore
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ApiServer
import webview.WebViewEmptyState
import welletix.WelleTixStationState
import com.prilano.seekr.api.live.DefaultApi as LiveApi

/**
 * The account menu, the pinned station, the region and the web pages, through their view models
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountViewModelsTest {
    private val server = ApiServer()
    private val urls = server.start()
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val api = DefaultApi(urls.content(), OkHttpClient())
    private val follow = FollowStore(context)
    private val userData = UserDataStore(context)
    private val radio = RadioRepository(api, GenreRepository(api, follow), follow, NowPlayingRepository(LiveApi(urls.live(), OkHttpClient())), userData)
    private val router = NavRouter()
    private val collector = CoroutineScope(Dispatchers.Default + SupervisorJob())

    @After
    fun stop() {
        collector.cancel()
        server.stop()
    }

    @Test
    fun anAccountItemOpensItsPage() {
        val analytics = SeekrAnalyticsManager(AdobeTracker(), AnalyticsDataStore(context), AdsManager, DeviceInfo(context), CryptoManager(context), context)
        val model = AccountViewModel(router, AccountMenuRepository(api), ConfigDataStore(context),
            PageLoadEventUseCase(PageLoadEventFactory(AnalyticsDataStore(context), PathFactory()), analytics))
        collect(model.sections)
        val sections = await { (model.sections.value as? ContestItems)?.sections }
        assertEquals(listOf("Customizations", "Company Info", "Help"), sections.map { it.headerTitle })
        model.onSectionItemClick(sections[1].children!!.first { it.title == "About Us" }, context)
        assertEquals(601, (runBlocking { router.commands.first() } as HomeIntent.ItemById).id)
    }

    @Test
    fun theHtmlPageLoadsAndAMissingPageShowsEmpty() {
        val page = WebViewHtmlViewModel(AccountMenuRepository(api), SavedStateHandle(mapOf("web_view_page_id" to 601)), router)
        collect(page.pageState)
        assert(await { page.pageState.value as? WebViewHtmlScreenState }.content.isNotBlank())
        val missing = WebViewHtmlViewModel(AccountMenuRepository(api), SavedStateHandle(mapOf("web_view_page_id" to 999)), router)
        collect(missing.pageState)
        await { missing.pageState.value.takeIf { it == WebViewEmptyState } }
    }

    @Test
    fun thePinnedStationAndTheRegionAreKept() {
        val pinned = WelleTixStationViewModel(userData, radio, router).also { collect(it.stationListState); collect(it.pinnedStationState) }
        val station = await { (pinned.stationListState.value as? BelvoDorState)?.stations }[1]
        pinned.pinStation(station)
        await { (pinned.pinnedStationState.value as? WelleTixStationState)?.takeIf { it.selected.id == station.id } }
        val again = WelleTixStationViewModel(userData, radio, router).also { collect(it.pinnedStationState) }
        await { (again.pinnedStationState.value as? WelleTixStationState)?.takeIf { it.selected.id == station.id } }

        ChangeRegionViewModel(userData, LocationRepository(api), router).saveRegion(2)
        val region = ChangeRegionViewModel(userData, LocationRepository(api), router)
        await { (region.uiState.value as? ChangeRegionState)?.takeIf { it.selectedLocationId == 2 } }
    }

    private fun collect(flow: Flow<*>) {
        collector.launch(Dispatchers.Main) { flow.collect {} }
    }

    /** Runs the main looper (the view models') until value gives an answer. */
    private fun <T : Any> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }
}
