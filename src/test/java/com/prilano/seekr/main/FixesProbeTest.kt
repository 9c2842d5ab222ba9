package com.prilano.seekr.main

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.prilano.advertising.fullscreenad.utils.AdSharedPreferenceUtil
import com.prilano.seekr.app.App
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import stubs.AppHost
import stubs.RealTimeAudioTrack
import stubs.scrollTo
import stubs.settle
import stubs.tap
import stubs.showing
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction

// Scratch probe of helper "fixes": prints the screens along the three reported paths.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [RealTimeAudioTrack::class])
class FixesProbeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = AppHost.close()

    private fun step(label: String, action: () -> Unit) {
        try { action() } catch (e: Throwable) { println("PROBE ! $label: $e") }
        println("PROBE ==== after $label ====\n" + compose.settle())
    }

    private fun info(text: String) {
        val root = compose.onAllNodes(isRoot()).fetchSemanticsNodes().map { it.boundsInRoot }
        compose.onAllNodes(showing(text, substring = true)).fetchSemanticsNodes().forEach {
            println("PROBE node '$text' bounds=${it.boundsInRoot} disabled=${SemanticsProperties.Disabled in it.config} click=${SemanticsActions.OnClick in it.config} roots=$root")
        }
    }

    private fun semClick(text: String) =
        compose.onAllNodes(showing(text, substring = true)).onFirst().performSemanticsAction(SemanticsActions.OnClick)

    private fun launch(done: Boolean) {
        ShadowLog.stream = System.out
        if (done) AdSharedPreferenceUtil.saveOnboardingDone(ApplicationProvider.getApplicationContext(), true)
        compose.mainClock.autoAdvance = false
        AppHost.launch()
    }

    @Test
    fun onboarding() {
        launch(false)
        step("launch") {}
        step("intro continue") { compose.tap("Continue") }
        step("region #1") { compose.tap("#1") }
        step("region continue") { compose.tap("Continue") }
        val names = listOf("Vale 101.3", "Rock 94.7 The Quarry", "Country 98.1", "Hop 105.9", "Sports Talk 1260", "News Radio 880")
        step("station") {
            val screen = compose.settle()
            info("Continue")
            val name = names.first { it in screen }
            info(name)
            semClick(name)
        }
        step("station continue") { info("Continue"); semClick("Continue") }
    }

    @Test
    fun podcastEpisode() {
        launch(true)
        step("launch") {}
        step("podcasts") { compose.tap("Podcasts") }
        step("all podcasts") { compose.tap("All Podcasts") }
        step("tidewater") { compose.tap("Tidewater Tales") }
        step("episode button") { info("Home Port"); info("Played"); compose.tap("#1") }
        step("episode row") { semClick("Home Port") }
    }

    @Test
    fun aboutUs() {
        launch(true)
        step("launch") {}
        step("more options") { compose.tap("More options") }
        step("scroll") { compose.scrollTo("About Us") }
        step("about us") { info("About Us"); semClick("About Us") }
    }

    companion object {
        @JvmStatic @BeforeClass
        fun startServers() = AppHost.startServers()

        @JvmStatic @AfterClass
        fun stopServers() = AppHost.stopServers()
    }
}
