/*
 * Runs the campaign download worker against a local stub campaign server and checks what it saves.
 * Each test points the worker at the stub through a system property, runs doWork directly or
 * through a test WorkManager, and then polls the last-update time, because the image downloads end
 * after doWork returns. One test checks the stored campaign and image files, one checks that a
 * failed fetch leaves the earlier campaign in place, and one drives the periodic schedule to check
 * that a recent run is kept and not repeated.
 */
package com.prilano.advertising.fullscreenad.service

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker.Result
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.prilano.advertising.fullscreenad.utils.AdSharedPreferenceUtil
import com.prilano.advertising.fullscreenad.utils.CampaignGlobal
import com.prilano.advertising.fullscreenad.utils.ScheduleWork
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.CampaignServer

/**
 * The campaign download worker against the stand-in campaign service.
 * A plain Application: the app's own start schedules the real worker, which would race with these runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotifyWorkTest {
    private val server = CampaignServer()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        System.setProperty("seekr.campaignUrl", server.start())
        CampaignGlobal.ENDPOINT = "seekR"
        // Both globals are static and are set again before each test, so a value changed by
        // another test does not carry over.
        CampaignGlobal.COMPOSE_UI_COMPATIBLE = true
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("seekr.campaignUrl")
    }

    /**
     * Builds and runs the worker directly, with no WorkManager, and returns its Result.
     */
    private fun runWorker() = runBlocking { TestListenableWorkerBuilder<NotifyWork>(context).build().doWork() }

    /**
     * Unlike the fragment test's wait, this one does not idle the main looper; it only sleeps in
     * 20 ms steps for up to 10 seconds.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The image downloads end after the worker does; the last one stamps the campaign's date. */
    private fun awaitDownloads() = await { AdSharedPreferenceUtil.getLastUpdatedAdTime(context) != 0L }

    @Test
    fun storesTheFetchedCampaignAndItsImages() {
        assertEquals(Result.success(), runWorker())
        awaitDownloads()

        // single fails if the worker saved no campaign or more than one.
        val campaign = AdSharedPreferenceUtil.getSavedAdObj(context).single()
        assertEquals("harbour-spring-fair", campaign.name)
        val dir = context.getDir("ad_images", Context.MODE_PRIVATE)
        // The portrait creative is the one nearest the screen's shape.
        val portrait = javaClass.getResourceAsStream("/stubs/ads/images/portrait.png")!!.readBytes()
        // The saved image is compared byte for byte with the fixture resource, in the directory
        // the worker writes to.
        assertArrayEquals(portrait, File(dir, campaign.localMobImage!!).readBytes())
        assertTrue(File(dir, campaign.localLogoFile!!).length() > 0)
    }

    @Test
    fun aFailedDownloadKeepsTheOldCampaign() {
        runWorker()
        awaitDownloads()
        // With the server stopped, the second run cannot reach the campaign service.
        server.stop()

        assertEquals(Result.failure(), runWorker())
        // The failed run must not overwrite or clear the campaign saved by the first run.
        assertEquals("harbour-spring-fair", AdSharedPreferenceUtil.getSavedAdObj(context).single().name)
    }

    @Test
    fun theScheduledWorkerSkipsWhenItsLastRunIsRecent() {
        // The test WorkManager runs enqueued work right away, so ScheduleWork.init below triggers
        // a first run without real delays.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val prefs = context.getSharedPreferences("fullPageAd_updated", Context.MODE_PRIVATE)
        val lastRun = { prefs.getString("LAST_JOB_RUN", null) }
        ScheduleWork.init(context)
        awaitDownloads()
        // Removing LAST_JOB_RUN (commit writes at once) lets the later checks tell whether the
        // worker ran again.
        prefs.edit().remove("LAST_JOB_RUN").commit()

        // The app starts again within the period: the work is kept, not run.
        ScheduleWork.init(context)
        // The unique work is named after the NotifyWork class; single shows the second init did
        // not add a second entry.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(NotifyWork::class.java.name).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // LAST_JOB_RUN is still missing, so the worker did not run when the app started again.
        assertNull(lastRun())

        // Once the period has passed it runs again.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setPeriodDelayMet(work.id)
        await { lastRun() != null }
    }
}
