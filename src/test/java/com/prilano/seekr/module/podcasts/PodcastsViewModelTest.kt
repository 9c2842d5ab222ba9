package com.prilano.seekr.module.podcasts

import analytics2.AdobeTracker
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.ads.AdsManager
import app.audio.AudioPlayer
import app.audio.controller.AudioPlayerController
import app.config.UserDataStore
import app.contest.ContestRepository
import app.drarifen.ContestBlockMapper
import app.drarifen.DalvaLixBlockFlow
import app.drarifen.DrariFenFlows
import app.drarifen.DrateNiaMapper
import app.drarifen.FeaturedContestBlockMapper
import app.drarifen.GenreItem
import app.drarifen.GenresBlockMapper
import app.drarifen.PageFlowProvider
import app.drarifen.PodcastBlockLoader
import app.drarifen.PodcastEpisodesFlowMapper
import app.drarifen.PodcastsItem
import app.drarifen.SinglePlaylistMapper
import app.drarifen.StationPageGenerator
import app.genre.repository.GenreRepository
import app.highlights.AudioHighlightRepository
import app.highlights.HighlightsManager
import app.navigation.NavRouter
import app.nowplaying.NowPlayingRepository
import app.nowplaying.RadioRepository
import app.podcast.PlaybackPositionStore
import app.podcast.PodcastRepository
import app.podcast.ui.PodcastListUseCase
import app.ui.action.FilterChipClickedAction
import com.prilano.seekr.analytics.AnalyticsDataStore
import com.prilano.seekr.analytics.SeekrAnalyticsManager
import com.prilano.seekr.analytics.factory.AudioAnalyticsEventFactory
import com.prilano.seekr.analytics.factory.AudioLiveStreamStopEventFactory
import com.prilano.seekr.analytics.factory.AudioOnDemandEventFactory
import com.prilano.seekr.analytics.factory.ContestLiveStreamEventFactory
import com.prilano.seekr.analytics.factory.ContestWebEventFactory
import com.prilano.seekr.analytics.factory.PageLoadEventFactory
import com.prilano.seekr.analytics.factory.common.PageLoadEventUseCase
import com.prilano.seekr.analytics.factory.common.PathFactory
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.module.podcasts.model.PodcastsTab
import crypto.CryptoManager
import device.info.DeviceInfo
import filter.TabContent
import follow.FollowStore
import genres.GenresFlow
import java.time.Duration
import kotlinx.coroutines.runBlocking
import mediaplayer.MediaPlayerService
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import podcast.PodcastsFeed
import section.SectionState
import stubs.ApiServer
import com.prilano.seekr.api.live.DefaultApi as LiveApi
import app.podcast.ui.PodcastsState as PodcastsSection

/**
 * The Podcasts screen's tabs, from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastsViewModelTest {
    private val server = ApiServer()
    private val urls = server.start()
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val api = DefaultApi(urls.content(), OkHttpClient())
    private val follow = FollowStore(context)
    private val userData = UserDataStore(context)
    private val nowPlaying = NowPlayingRepository(LiveApi(urls.live(), OkHttpClient()))
    private val genres = GenreRepository(api, follow)
    private val radio = RadioRepository(api, genres, follow, nowPlaying, userData)
    private val podcasts = PodcastRepository(api, PlaybackPositionStore(context), follow)
    private val contests = ContestRepository(userData, api, follow)
    private val analytics = AnalyticsDataStore(context)
    private val analyticsManager =
        SeekrAnalyticsManager(AdobeTracker(), analytics, AdsManager, DeviceInfo(context), CryptoManager(context), context)
    private val player = MediaPlayerService(
        context, AudioPlayerController(), AudioPlayer, radio, podcasts, nowPlaying, analyticsManager,
        AudioAnalyticsEventFactory(analytics), AudioLiveStreamStopEventFactory(analytics), AudioOnDemandEventFactory(analytics),
        HighlightsManager(AudioHighlightRepository(api, userData)), userData,
    )
    private val pages = PageFlowProvider(
        api,
        DrateNiaMapper(follow, radio, nowPlaying, userData),
        StationPageGenerator(follow, radio, userData),
        DalvaLixBlockFlow(follow, radio, userData),
        ContestBlockMapper(follow, contests, userData),
        FeaturedContestBlockMapper(follow, userData),
        GenresBlockMapper(genres),
        PodcastBlockLoader(follow, podcasts),
        PodcastEpisodesFlowMapper(follow, podcasts, player),
        DrariFenFlows(AudioHighlightRepository(api, userData), follow, player, userData),
        SinglePlaylistMapper(),
    )

    @After
    fun stop() {
        player.release()
        server.stop()
    }

    @Test
    fun theTabsShowAllPodcastsAndTheGenres() {
        val model = PodcastsViewModel(
            SavedStateHandle(mapOf("tab" to "ALL_PODCASTS")),
            PodcastsFeed(pages, PodcastListUseCase(podcasts), GenresFlow(genres)),
            podcasts, player, NavRouter(), analyticsManager,
            ContestLiveStreamEventFactory(analytics), ContestWebEventFactory(analytics),
            PageLoadEventUseCase(PageLoadEventFactory(analytics, PathFactory()), analyticsManager),
        )
        val all = await {
            val block = model.state.value.takeIf { it.tab == PodcastsTab.ALL_PODCASTS }?.let(::loaded) as? PodcastsItem
            (block?.section as? PodcastsSection)?.podcasts
        }
        val names = all.map { it.name }
        assertEquals(runBlocking { api.getPodcasts() }.map { it.name }, names)

        model.onAction(FilterChipClickedAction(PodcastsTab.GENRES))
        val genreTab = await { model.state.value.takeIf { it.tab == PodcastsTab.GENRES }?.let(::loaded) as? GenreItem }
        assertEquals("Genres", genreTab.title)
    }

    /** The tab's single block once it is no longer loading. */
    private fun loaded(state: PodcastsState) =
        ((state.section as? TabContent.SingleTab)?.item).takeIf { state.section !is SectionState.LoadingState }

    /** Runs the main looper (the view model's) until value gives an answer. */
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
