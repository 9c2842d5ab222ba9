/*
 * Builds the app's object graph for tests the way the app's DI would, over the test ApiServer.
 * Construction is ordered: the server starts and its URLs go into system properties, the session
 * service is optionally built and bound, the stores and repositories come next, a station may be
 * pinned, and MediaPlayerService is created and given time to settle. close releases the service,
 * destroys the session service and stops the server.
 */
package stubs

import analytics2.AdobeTracker
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import app.ads.AdsManager
import app.audio.AudioPlayer
import app.audio.controller.AudioPlayerController
import app.config.PinnedStationKey
import app.config.UserDataStore
import app.contest.ContestRepository
import app.drarifen.ContestBlockMapper
import app.drarifen.DalvaLixBlockFlow
import app.drarifen.DrariFenFlows
import app.drarifen.DrateNiaMapper
import app.drarifen.FeaturedContestBlockMapper
import app.drarifen.GenresBlockMapper
import app.drarifen.PageFlowProvider
import app.drarifen.PodcastBlockLoader
import app.drarifen.PodcastEpisodesFlowMapper
import app.drarifen.SinglePlaylistMapper
import app.drarifen.StationPageGenerator
import app.genre.repository.GenreRepository
import app.highlights.AudioHighlightRepository
import app.highlights.HighlightsManager
import app.nowplaying.NowPlayingRepository
import app.nowplaying.RadioRepository
import app.podcast.PlaybackPositionStore
import app.podcast.PodcastRepository
import com.prilano.android.core.radio.player.AudioPlayerService
import com.prilano.seekr.analytics.AnalyticsDataStore
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.analytics.SeekrAnalyticsManager
import com.prilano.seekr.analytics.factory.AudioAnalyticsEventFactory
import com.prilano.seekr.analytics.factory.AudioLiveStreamStopEventFactory
import com.prilano.seekr.analytics.factory.AudioOnDemandEventFactory
import com.prilano.seekr.model.Station
import crypto.CryptoManager
import device.info.DeviceInfo
import follow.FollowStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mediaplayer.MediaPlayerService
import network.NetworkModule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The stand-in content and live servers, with the app's stores, repositories, playback service and
 * page flows over them, made as the app's DI makes them. With [session], the controller binds to the
 * real session service; with [pinStation], a station is pinned first, as after onboarding (it ends
 * every queue).
 */
class AppFixture(session: Boolean = true, pinStation: Boolean = session) {
    /**
     * One server per fixture; close stops it.
     */
    private val server = ApiServer()
    val context: Application = ApplicationProvider.getApplicationContext()

    val contentUrl: String

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so these properties
     * are set before NetworkModule builds the clients below.
     */
    init {
        val urls = server.start()
        contentUrl = urls.content()
        System.setProperty("seekr.contentUrl", urls.content())
        System.setProperty("seekr.liveUrl", urls.live())
    }

    /**
     * Null without a session; close then leaves the service unreleased and only stops the server.
     */
    private val playerService: ServiceController<AudioPlayerService>? = if (!session) null else {
        // The controller binds to the real session service; Robolectric hands it the service's binder.
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE)
        // create() runs the service's onCreate; its binder for the session interface is then
        // registered, so a bindService call for that component receives it.
        Robolectric.buildService(AudioPlayerService::class.java, intent).create().also {
            shadowOf(context).setComponentNameAndServiceForBindService(
                ComponentName(context, AudioPlayerService::class.java), it.get().onBind(intent),
            )
        }
    }
    /**
     * The API and its OkHttp client come from the same NetworkModule providers the app uses.
     */
    val api = NetworkModule.provideDefaultApi(NetworkModule.provideOkHttpClient(context))
    val nowPlayingRepository = NowPlayingRepository(NetworkModule.provideLiveApi(context))
    val followStore = FollowStore(context)
    val userDataStore = UserDataStore(context)
    val analyticsDataStore = AnalyticsDataStore(context)
    /**
     * The analytics manager gets the app's own tracker, stores and device info over the
     * Robolectric context.
     */
    val analyticsManager = SeekrAnalyticsManager(
        AdobeTracker(), analyticsDataStore, AdsManager, DeviceInfo(context), CryptoManager(context), context,
    )
    val positions = PlaybackPositionStore(context)
    val genreRepository = GenreRepository(api, followStore)
    /**
     * The repositories share the same store instances, so follows and settings written through one
     * reach the others.
     */
    val radioRepository = RadioRepository(api, genreRepository, followStore, nowPlayingRepository, userDataStore)
    val podcastRepository = PodcastRepository(api, positions, followStore)
    val contestRepository = ContestRepository(userDataStore, api, followStore)
    /**
     * The last station in the list is stored as JSON under PinnedStationKey before
     * MediaPlayerService is built, so it already exists when the service starts.
     */
    val pinned: Station? = if (!pinStation) null else runBlocking {
        radioRepository.getRadioStations().first().getOrThrow().last().also { userDataStore.setJson(PinnedStationKey.instance, it) }
    }
    /**
     * AudioPlayer is a shared object rather than a new instance per fixture.
     */
    val service = MediaPlayerService(
        context, AudioPlayerController(), AudioPlayer, radioRepository, podcastRepository, nowPlayingRepository,
        analyticsManager, AudioAnalyticsEventFactory(analyticsDataStore), AudioLiveStreamStopEventFactory(analyticsDataStore),
        AudioOnDemandEventFactory(analyticsDataStore), HighlightsManager(AudioHighlightRepository(api, userDataStore)), userDataStore,
    ).also { service ->
        // After its own start the service asks what the pinned station is playing; a queue started
        // then would take that now-playing update.
        awaitOwnStart(service)
        val settled = System.currentTimeMillis() + 1_000
        // The condition is null until 1000 ms of wall-clock time have passed since the service's
        // own start; takeIf turns false into null so await keeps going.
        await<Any> { (System.currentTimeMillis() > settled).takeIf { it } }
    }

    /** The home and discover pages' block flows; [highlightsApi] serves the highlight blocks. */
    fun pages(highlightsApi: DefaultApi = api) = PageFlowProvider(
        api,
        DrateNiaMapper(followStore, radioRepository, nowPlayingRepository, userDataStore),
        StationPageGenerator(followStore, radioRepository, userDataStore),
        DalvaLixBlockFlow(followStore, radioRepository, userDataStore),
        ContestBlockMapper(followStore, contestRepository, userDataStore),
        FeaturedContestBlockMapper(followStore, userDataStore),
        GenresBlockMapper(genreRepository),
        PodcastBlockLoader(followStore, podcastRepository),
        PodcastEpisodesFlowMapper(followStore, podcastRepository, service),
        DrariFenFlows(AudioHighlightRepository(highlightsApi, userDataStore), followStore, service, userDataStore),
        SinglePlaylistMapper(),
    )

    /**
     * The service is released before its session service is destroyed; the server is stopped
     * either way.
     */
    fun close() {
        playerService?.let {
            service.release()
            it.destroy()
        }
        server.stop()
    }
}
