/*
 * Builds PodcastGenreViewModel over a local ApiServer and fresh repositories, without the shared
 * fixture, and checks that loading the "science" genre gives its name and its podcasts. Both
 * genreState and eventState are collected on Main before loadGenre is called, and await polls each
 * until it holds the content type. stop cancels collection and then stops the server.
 */
package com.prilano.seekr.module.podcasts.genre

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.genre.repository.GenreRepository
import app.navigation.NavRouter
import app.podcast.PlaybackPositionStore
import app.podcast.PodcastRepository
import app.podcasts.genre.PodcastGenreUiStateContent
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.model.Podcast
import content.PodcastsList
import follow.FollowStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.ApiServer
import stubs.await

/**
 * A podcast genre's playlist, from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastGenreViewModelTest {
    private val server = ApiServer()
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * The server starts at construction and serves the content API that DefaultApi calls; stop
     * shuts it down after each test.
     */
    private val api = DefaultApi(server.start().content(), OkHttpClient())
    private val follow = FollowStore(context)
    private val collector = CoroutineScope(Dispatchers.Default + SupervisorJob())

    @After
    fun stop() {
        collector.cancel()
        server.stop()
    }

    @Test
    fun aGenresPodcasts() {
        val model = PodcastGenreViewModel(
            SavedStateHandle(mapOf("PODCAST_GENRE_ID_KEY" to "science")),
            GenreRepository(api, follow), PodcastRepository(api, PlaybackPositionStore(context), follow), NavRouter(),
        )
        collector.launch(Dispatchers.Main) { model.genreState.collect {} }
        collector.launch(Dispatchers.Main) { model.eventState.collect {} }
        // Loading is triggered explicitly, after both collectors have been launched.
        model.loadGenre()
        assertEquals("Science", await { model.genreState.value as? PodcastGenreUiStateContent }.genre.name)
        val podcasts = await { model.eventState.value as? PodcastsList }.podcasts
        // Items are cast to Podcast to read the names; the genre must hold exactly this one
        // podcast.
        assertEquals(listOf("The Lab Bench"), podcasts.map { (it as Podcast).name })
    }
}
