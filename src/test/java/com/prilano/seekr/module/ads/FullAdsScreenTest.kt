/*
 * Renders the full-screen ad composable with a campaign fetched by running NotifyWork directly
 * against a local CampaignServer. It checks the image, the display cap kept in
 * AdSharedPreferenceUtil, and the Home command the view model sends when the ad ends or is
 * skipped. downloadCampaign must finish before each test: it points the worker at the server
 * through a system property, runs one doWork, then waits for the last-updated ad time to leave
 * zero. stop shuts the server down and clears the property.
 */
package com.prilano.seekr.module.ads

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import app.navigation.HomeIntent
import app.navigation.NavRouter
import com.prilano.advertising.fullscreenad.service.NotifyWork
import com.prilano.advertising.fullscreenad.utils.AdSharedPreferenceUtil
import com.prilano.advertising.fullscreenad.utils.CampaignGlobal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.AppHost
import stubs.CampaignServer

/**
 * The full-screen ad route, with a campaign downloaded from the stand-in campaign service.
 * A plain Application: the app's own start schedules the real worker, which would race with these runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FullAdsScreenTest {
    @get:Rule
    val rule = createComposeRule()

    private val server = CampaignServer()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val router = NavRouter()

    @Before
    fun downloadCampaign() {
        AppHost.forgetEarlierApplications()
        System.setProperty("seekr.campaignUrl", server.start())
        CampaignGlobal.ENDPOINT = "seekR"
        // doWork is a suspend function, so runBlocking runs the worker synchronously on the test
        // thread instead of going through WorkManager scheduling.
        runBlocking { TestListenableWorkerBuilder<NotifyWork>(context).build().doWork() }
        val deadline = System.currentTimeMillis() + 10_000
        // The images may still be downloading after doWork returns, so this polls every 20 ms for
        // up to 10 s until the last-updated time is nonzero; after the deadline, check throws with
        // the given message.
        while (AdSharedPreferenceUtil.getLastUpdatedAdTime(context) == 0L) {
            check(System.currentTimeMillis() < deadline) { "images not downloaded" }
            Thread.sleep(20)
        }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("seekr.campaignUrl")
    }

    /**
     * withTimeout throws TimeoutCancellationException if the router sends no command within 1 s,
     * so a missing navigation fails the test instead of hanging it.
     */
    private fun nextCommand() = runBlocking { withTimeout(1_000) { router.commands.first() } }

    @Test
    fun showsTheAdImageAndClosesAfterItsCountdown() {
        // With autoAdvance off, the composition clock moves only through advanceTimeBy, so the
        // checks at 2 s and 4 s land at exact points of the countdown.
        rule.mainClock.autoAdvance = false
        rule.setContent { FullAdsScreen(FullAdsViewModel(context, router)) }

        rule.onNodeWithContentDescription("Dynamic Image").assertIsDisplayed()
        rule.mainClock.advanceTimeBy(2_000)
        // At 2 s the ad is still inside its window, so it still counts as valid to show.
        assertTrue(AdSharedPreferenceUtil.isAdTimeValidToShow(context))

        // The campaign is viewable for 3 seconds.
        rule.mainClock.advanceTimeBy(2_000)
        // At 4 s in total the 3 s window has passed, so the model has routed Home and marked the
        // ad shown; that makes it invalid to show again.
        assertEquals(HomeIntent.Home, nextCommand())
        assertFalse(AdSharedPreferenceUtil.isAdTimeValidToShow(context))
    }

    @Test
    fun aCappedAdIsNotShownAgain() {
        // A show time is recorded before the screen opens, so the cap already applies to this
        // first display.
        AdSharedPreferenceUtil.lastAdShownTime(context)
        rule.setContent { FullAdsScreen(FullAdsViewModel(context, router)) }

        // A capped ad renders no image, and the model routes straight to Home.
        rule.onNodeWithContentDescription("Dynamic Image").assertDoesNotExist()
        assertEquals(HomeIntent.Home, nextCommand())
    }
}
