/*
 * Shows the full-screen ad dialog using a campaign that NotifyWork downloaded from a local stub
 * campaign server before each test. Setup points the worker at the stub with a system property,
 * runs the worker directly, then waits until the saved last-update time is nonzero, meaning the
 * campaign and its images are on disk. The test then shows the fragment in a Robolectric activity,
 * waits for the ad image to load, and steps the paused main looper's clock to see the dialog close
 * when the viewable time ends. Teardown stops the server and clears the property.
 */
package com.prilano.advertising.fullscreenad

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import com.prilano.advertising.fullscreenad.service.NotifyWork
import com.prilano.advertising.fullscreenad.utils.AdSharedPreferenceUtil
import com.prilano.advertising.fullscreenad.utils.CampaignGlobal
import com.prilano.seekr.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.AppHost
import stubs.CampaignServer

/**
 * The full-screen ad dialog, with a campaign downloaded from the stand-in campaign service.
 * A plain Application: the app's own start schedules the real worker, which would race with these runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FullScreenMainAdFragmentTest {
    private val server = CampaignServer()
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Polls every 20 ms for up to 10 seconds and idles the main looper on each pass, so work
     * posted to the main thread, such as image loading callbacks, can run. On timeout, check
     * throws IllegalStateException.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Before
    fun downloadCampaign() {
        // Clears state left by applications from earlier tests, so this run starts without them.
        AppHost.forgetEarlierApplications()
        // The property must be set before the worker runs, because the worker reads the campaign
        // URL then.
        System.setProperty("seekr.campaignUrl", server.start())
        CampaignGlobal.ENDPOINT = "seekR"
        runBlocking { TestListenableWorkerBuilder<NotifyWork>(context).build().doWork() }
        // doWork can return before the image downloads finish, so this waits for the time stamp
        // that marks them done.
        await { AdSharedPreferenceUtil.getLastUpdatedAdTime(context) != 0L }
    }

    @After
    fun stop() {
        server.stop()
        // Clearing the property keeps the stopped server's URL from leaking into later tests.
        System.clearProperty("seekr.campaignUrl")
    }

    @Test
    fun showsTheAdImageAndClosesAfterItsViewableTime() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = FullScreenMainAdFragment()
        fragment.show(activity.supportFragmentManager, FullScreenMainAdFragment.TAG_AD)

        await { fragment.view?.findViewById<ImageView>(R.id.ad_image)?.drawable != null }
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<ImageView>(R.id.ad_image)!!.visibility)
        // Once the ad is shown, the stored ad time no longer allows showing it again.
        assertFalse(AdSharedPreferenceUtil.isAdTimeValidToShow(context))

        // The campaign is viewable for 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(fragment.isAdded)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(fragment.isAdded)
    }
}
