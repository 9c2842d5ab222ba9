/*
 * Drives the whole app under Robolectric: launch, onboarding, tabs, playback, ads, forced update
 * and account pages. AppHost launches and closes the activity and advances its own work, while an
 * empty Compose rule reads and taps the screen. The Compose clock is put in manual mode before
 * each launch, so time moves only through compose.settle, mainClock.advanceTimeBy and AppHost.run.
 * Tests waiting on playback or ads step both clocks together in bounded loops. Servers start once
 * per class and the app closes after each test. Values stored through AdSharedPreferenceUtil or
 * UserDataStore before launch decide which screen appears first.
 */
package com.prilano.seekr.main

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso.pressBack
import androidx.test.espresso.Espresso.pressBackUnconditionally
import androidx.work.testing.TestListenableWorkerBuilder
import app.config.LocationKey
import app.config.PinnedStationKey
import app.di.DaggerAppComponent
import com.adobe.marketing.mobile.Dispatcher
import com.google.gson.JsonParser
import com.prilano.advertising.fullscreenad.service.NotifyWork
import com.prilano.advertising.fullscreenad.utils.AdSharedPreferenceUtil
import com.prilano.seekr.app.App
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.AppHost
import stubs.awaitOwnStart
import stubs.RealTimeAudioTrack
import stubs.scrollTo
import stubs.screen
import stubs.settle
import stubs.tap

/** The app from its start, as a person uses it, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [RealTimeAudioTrack::class], qualifiers = "w411dp-h891dp")
class MainActivityTest {
    /**
     * The rule is empty because AppHost, not the rule, launches the activity. The rule only
     * supplies the clock and the screen's semantics.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Starts the app past onboarding and with no ad due, as after a first start, and lets it load. */
    private fun start(): ActivityScenario<MainActivity> {
        // Marked as onboarded before launch, so the app opens on home instead of the welcome step.
        AdSharedPreferenceUtil.saveOnboardingDone(ApplicationProvider.getApplicationContext(), true)
        AdSharedPreferenceUtil.lastAdShownTime(ApplicationProvider.getApplicationContext())
        // Switched off before launch, so even the first frames wait for the test to advance time.
        compose.mainClock.autoAdvance = false
        val scenario = AppHost.launch()
        compose.settle()
        awaitOwnStart(component().audioCoordinatorProvider.get())
        return scenario
    }

    /**
     * The cast reaches the generated component's providers for the audio coordinator, the user
     * data store and the radio repository. It throws if the app's component is of another type.
     */
    private fun component() =
        ApplicationProvider.getApplicationContext<App>().generatedComponent() as DaggerAppComponent.ApplicationComponentImpl

    @After
    fun close() = AppHost.close()

    /** Waits (a few settles at most) until the screen shows all of [texts]. */
    private fun shows(vararg texts: String) {
        // Kept outside the loop, so the failure message shows the last screen text read.
        var screen = ""
        // At most 5 settles. any stops at the first settle whose text holds every entry, so a
        // screen that is already right costs one settle.
        val shown = (0 until 5).any { _ -> screen = compose.settle(); texts.all { it in screen } }
        assertTrue(screen, shown)
    }

    @Test
    fun startsOnHome() {
        start()
        shows("[Home]", "[Radio]", "[Podcasts]", "[Discover]", "Your stations", "[Vale 101.3 Harrow Bay]")
    }

    @Test
    fun onboardingGoesStepByStep() {
        // No start() here: onboarding is not marked done, so the launch opens the welcome step.
        compose.mainClock.autoAdvance = false
        AppHost.launch()
        shows("Welcome", "[Continue]")
        compose.tap("Continue")
        shows("Where are you?")
        compose.tap("#1")
        compose.settle()
        compose.tap("Continue")
        shows("Choose your station", "[Vale 101.3]")
        compose.tap("Vale 101.3")
        compose.settle()
        // Offline, the genres step shows the network error; back online, its retry shows the genres
        AppHost.online(false)
        compose.tap("Continue")
        shows("You are offline", "[Try again]")
        AppHost.online(true)
        // The retry re-reads connectivity and calls the view model's refresh, which loads the
        // genre list.
        compose.tap("Try again")
        shows("What do you like to listen to?", "[Pop]")
    }

    @Test
    fun aPodcastEpisodePlays() {
        start()
        compose.tap("Podcasts")
        shows("Top podcasts")
        compose.tap("Tidewater Tales")
        shows("25 episodes", "[Home Port 34m]")
        compose.tap("Home Port 34m")
        // The full player, with the episode's length and its time running
        shows("[Show more]", "Home Port", "Tidewater Tales", "34:48", "[Home Port Tidewater Tales]")
        // Up to 50 steps of 500 ms, 25 s in all. Each step moves the Compose clock and AppHost by
        // the same amount, and the loop ends once the elapsed time reads 00:01 to 00:09.
        val runs = (0 until 50).any {
            compose.mainClock.advanceTimeBy(500)
            AppHost.run(500)
            Regex("00:0[1-9]").containsMatchIn(compose.screen())
        }
        assertTrue(compose.screen(), runs)
        // The player's back opens home on a cleared stack: going back from there leaves the player closed
        compose.tap("Back")
        shows("Your stations")
        // pressBackUnconditionally does not throw when the back press leaves the app, which the
        // check below relies on.
        pressBackUnconditionally()
        // The message is the text settle returns, so a failure prints the screen.
        assertFalse(compose.settle(), "[Show more]" in compose.screen())
    }

    @Test
    fun bottomTabsOpenTheirScreens() {
        start()
        compose.tap("Radio")
        shows("[My Radio]", "[All Stations]", "[Radio Shows]")
        compose.tap("Podcasts")
        shows("[My Podcasts]", "[All Podcasts]")
        compose.tap("Home")
        shows("Your stations")
    }

    @Test
    fun aStationPlaysFromItsDetails() {
        start()
        compose.tap("#1")
        // The first station's details, playing
        shows("[Show more]", "[Follow]", "[Stop]")
    }

    @Test
    fun accountPages() {
        start()
        compose.tap("More options")
        shows("Account", "[Set default/pinned station]", "[Change your region]")
        compose.tap("Change your region")
        shows("Where are you listening from?", "[#3]")
        compose.tap("Back")
        shows("Account")
        compose.tap("Set default/pinned station")
        shows("Your pinned station", "[Change pinned station]")
    }

    @Test
    fun anAccountItemOpensItsWebPage() {
        start()
        compose.tap("More options")
        shows("Company Info", "[About Us]")
        compose.tap("About Us")
        shows("Details", "[Back]")
    }

    @Test
    fun discoverOpensAPlaylist() {
        start()
        compose.tap("Discover")
        shows("[New & Notable]", "[Contests]")
        compose.tap("Coast to Coast")
        shows("Stories from the sea and the best of the morning crew.")
    }

    @Test
    fun aSportsGenreOpensItsHighlights() {
        start()
        compose.tap("Sports")
        compose.settle()
        compose.scrollTo("Browse sports")
        // The first genre tile (they show no text), after the two shows' pictures and follow icons: Football Talk
        compose.tap("#5")
        shows("Football Talk", "[Caller of the week: the offside rant]", "[Follow]")
    }

    @Test
    fun aContestOpensItsSheetAndPlaysItsStation() {
        // Onboarded in the first region, whose stations the contest's station is played among
        compose.mainClock.autoAdvance = false
        AppHost.launch()
        // A settle before each tap lets the previous step's screen appear. The steps pick the
        // first region, the station and the genre Pop, then continue onto the Contests entry.
        for (step in listOf("Continue", "#1", "Continue", "Vale 101.3", "Continue", "Pop", "Continue", "Contests")) {
            compose.settle()
            compose.tap(step)
        }
        compose.settle()
        compose.tap("summer-static-weekend")
        shows("Contest details", "Win a weekend at the Harrow Bay music festival", "[How to enter]")
        compose.tap("How to enter")
        shows("[Today's hits for the north coast Vale 101.3]", "[Stop]")
    }

    @Test
    fun aDownloadedAdShowsBeforeHome() {
        val context = ApplicationProvider.getApplicationContext<App>()
        // doWork runs NotifyWork directly on the test thread instead of through WorkManager.
        runBlocking { TestListenableWorkerBuilder<NotifyWork>(context).build().doWork() }
        // Up to 10 s of wall time, checked every 20 ms. A last-updated time of zero means no ad
        // images are stored yet.
        val deadline = System.currentTimeMillis() + 10_000
        while (AdSharedPreferenceUtil.getLastUpdatedAdTime(context) == 0L) {
            check(System.currentTimeMillis() < deadline) { "images not downloaded" }
            Thread.sleep(20)
        }
        AdSharedPreferenceUtil.saveOnboardingDone(context, true)
        compose.mainClock.autoAdvance = false
        AppHost.launch()
        // Up to 50 steps of 100 ms, 5 s in all, before giving up on the ad.
        val shown = (0 until 50).any {
            compose.mainClock.advanceTimeBy(100)
            AppHost.run(100)
            "Dynamic Image" in compose.screen()
        }
        assertTrue("no ad", shown)
        // The campaign is viewable for 3 seconds.
        compose.mainClock.advanceTimeBy(4_000)
        shows("Your stations")
    }

    @Test
    fun aConfigAboveThisBuildForcesAnUpdate() {
        // A content server whose config asks for a build above this one (516)
        val content = System.getProperty("seekr.contentUrl")
        // The current content server's real config is fetched and only min_build_number is raised,
        // so every other value the app reads stays as served.
        val config = JsonParser.parseString(URL("$content/config").readText()).asJsonObject
        config.addProperty("min_build_number", 517)
        // Port 0 lets the system pick a free port, read back below from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/config") { exchange ->
            val body = config.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            // use closes the response body, which ends the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Set before start() so the app reads its config from this server. The finally block
        // restores the old URL and stops the server at once, even when the assertion fails, so
        // later tests in the class see the usual config.
        System.setProperty("seekr.contentUrl", "http://127.0.0.1:${server.address.port}")
        try {
            start()
            shows("Update required", "[Update now]")
        } finally {
            System.setProperty("seekr.contentUrl", content)
            server.stop(0)
        }
    }

    @Test
    fun followingAPodcastSaysSo() {
        start()
        compose.tap("Podcasts")
        shows("Top podcasts")
        compose.tap("Tidewater Tales")
        shows("25 episodes", "[Follow]")
        compose.tap("Follow")
        shows("[Following]", "Added to your follows")
        compose.tap("Following")
        shows("[Follow]", "Removed from your follows")
    }

    @Test
    fun theHomePlaylistsTimePlaysIt() {
        start()
        // Lazy lists compose only visible items, so the time is scrolled into view before it can
        // be tapped.
        compose.scrollTo("1 hr 40 min")
        compose.tap("1 hr 40 min")
        // The playlist, its first item in the mini player
        shows("Stories from the sea and the best of the morning crew.", "[Home Port Tidewater Tales]")
    }

    @Test
    fun aContestWithoutItsOwnRulesOpensTheGeneralRules() {
        // In the first region, where the contest runs
        val component = component()
        // Written before launch, so the app starts in region 1, where the contest is listed.
        runBlocking { component.userDataStoreProvider.get().set(LocationKey.instance, 1) }
        val scenario = start()
        for (step in listOf("Discover", "Contests", "full-time-predictor")) {
            compose.tap(step)
            compose.settle()
        }
        shows("Call the score, win a season ticket", "[General contest rules]")
        compose.tap("General contest rules")
        // The rules page from the account menu, in the app's web view, its address whole
        shows("Details", "[Back]")
        scenario.onActivity { activity ->
            val views = generateSequence(listOf<View>(activity.window.decorView)) { level -> level.flatMap { (it as? ViewGroup)?.children.orEmpty() }.ifEmpty { null } }
            // single requires exactly one WebView in the window.
            val page = views.flatten().filterIsInstance<WebView>().single()
            // The shadow records the last URL loaded. It is compared whole, query string included,
            // with the address the account menu repository test expects.
            assertEquals("https://www.content.example/contest-rules?region=1&lang=en", shadowOf(page).lastLoadedUrl)
        }
    }

    @Test
    fun thePinnedStationPlaysFromTheMiniPlayer() {
        val component = component()
        // The first station the repository returns is stored as pinned before launch, so the mini
        // player shows it from the start.
        val station = runBlocking { component.radioRepository().getRadioStations().first().getOrThrow().first() }
        runBlocking { component.userDataStoreProvider.get().setJson(PinnedStationKey.instance, station) }
        start()
        // The mini player: the station's tagline and name
        shows("${station.name}]", "[Play]")
        compose.tap("Play")
        shows("[Stop]")
        // A live stream goes on: after some seconds of playing, the same station still plays.
        AppHost.run(30_000)
        shows("${station.name}]", "[Stop]")
        // Counts dispatcher calls whose text names the sticky player's stop button. Comparing the
        // count before and after the tap shows the tap sent a new one.
        val stops = { Dispatcher.calls().count { "sticky media player stop button" in it.toString() } }
        val stopsBefore = stops()
        compose.tap("Stop")
        shows("[Play]")
        assertTrue("no stop event", stops() > stopsBefore)
        compose.tap("Play")
        shows("${station.name}]", "[Stop]")
    }

    @Test
    fun aStationsScheduleShowsEachSlot() {
        start()
        // Each tap is followed by a settle, so the next target has been composed.
        for (step in listOf("Radio", "All Stations", "Rock 94.7", "Schedule")) {
            compose.tap(step)
            compose.settle()
        }
        shows("Rock all day", "Drive Home with Dee", "Album sides")
    }

    @Test
    fun aStationsDetailsShowItsDescriptionShowsHighlightsAndContest() {
        start()
        compose.tap("Radio")
        compose.settle()
        compose.tap("All Stations")
        compose.settle()
        compose.tap("Vale 101.3")
        compose.settle()
        compose.scrollTo("Audio Highlights")
        shows("About", "Pop hits all day, with the Harrow Bay morning crew from six.", "Shows", "The Harbour Morning Crew", "Midday Mix")
        compose.scrollTo("Contests")
        compose.tap("summer-static-weekend")
        shows("Contest details", "Win a weekend at the Harrow Bay music festival", "[How to enter]")
        // The back button closes the sheet
        pressBack()
        compose.settle()
        // The tap lands on the station screen behind the closed sheet and starts the highlights
        // there.
        compose.tap("Morning Crew: the wrong-number prank")
        // The full player, with the highlights playing from the tapped one
        shows("[Show more]", "[Morning Crew: the wrong-number prank The Harbour Morning Crew]", "01:35")
    }

    @Test
    fun radioShowsAreTilesThatOpenTheShow() {
        start()
        compose.tap("Radio")
        compose.settle()
        compose.tap("Radio Shows")
        shows("Back Porch Country", "Drive Home with Dee", "Full Time Verdict")
        // Each tile: the show's picture (opens it), then its follow icon; the third is Full Time Verdict's
        compose.tap("#5")
        shows("About", "The weekend's matches picked apart by the callers.", "Audio Highlights")
        compose.tap("Caller of the week: the offside rant")
        // The highlight playing: its time left
        shows("[Full Time Verdict Caller of the week: the offside rant]", "left")
        compose.scrollTo("Sports Talk 1260")
        // The station's logo (it shows no text)
        compose.tap("#1")
        compose.settle()
        pressBack()
        // Back on the radio shows tab, its mini player with the station playing
        shows("[Every game, every take Sports Talk 1260]", "[Stop]")
    }

    /**
     * All tests of the class share the servers: they start once before the first test and stop
     * after the last.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun startServers() = AppHost.startServers()

        @JvmStatic @AfterClass
        fun stopServers() = AppHost.stopServers()
    }
}
