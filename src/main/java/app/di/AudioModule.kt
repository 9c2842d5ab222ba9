/*
 * Builds the audio components by hand and keeps no state, so each call either constructs a fresh
 * instance or returns a shared object. provideMediaPlayerService needs every collaborator passed
 * in. A caller therefore first gets the controller and state holder from the providers above, then
 * supplies the repositories, analytics factories, highlights manager and user data store itself.
 */
package app.di

import android.content.Context
import analytics2.AdobeTracker
import app.ads.AdsManager
import app.audio.AudioPlayer
import app.audio.controller.AudioPlayerController
import app.config.UserDataStore
import app.highlights.HighlightsManager
import app.nowplaying.NowPlayingRepository
import app.nowplaying.RadioRepository
import app.podcast.PlaybackPositionSource
import app.podcast.PlaybackPositionStore
import app.podcast.PodcastRepository
import com.prilano.seekr.analytics.SeekrAnalyticsManager
import com.prilano.seekr.analytics.factory.AudioAnalyticsEventFactory
import com.prilano.seekr.analytics.factory.AudioLiveStreamStopEventFactory
import com.prilano.seekr.analytics.factory.AudioOnDemandEventFactory
import mediaplayer.MediaPlayerService

/**
 * Factory methods for the audio components.
 */
object AudioModule {

    /**
     * Each call makes a new controller, so a caller that needs one shared controller must keep the
     * result.
     */
    fun provideAudioController(): AudioPlayerController {
        return AudioPlayerController()
    }

    /**
     * AudioPlayer is referenced as an object, not constructed, so every call returns the same
     * single instance.
     */
    fun provideAudioStateHolder(): AudioPlayer {
        return AudioPlayer
    }

    fun provideMediaPlayerService(
        context: Context,
        audioController: AudioPlayerController,
        audioStateHolder: AudioPlayer,
        radioRepository: RadioRepository,
        podcastRepository: PodcastRepository,
        nowPlayingRepository: NowPlayingRepository,
        seekrAnalyticsManager: SeekrAnalyticsManager,
        audioLaunchAnalyticsEventFactory: AudioAnalyticsEventFactory,
        audioLiveStreamStopEventFactory: AudioLiveStreamStopEventFactory,
        audioOnDemandEventFactory: AudioOnDemandEventFactory,
        highlightsService: HighlightsManager,
        userDataStore: UserDataStore

        ): MediaPlayerService {

        // Each argument is passed through by name with no checks or defaults, so the service gets
        // exactly what the caller supplied.
        return MediaPlayerService(
            context = context,
            audioController = audioController,
            audioStateHolder = audioStateHolder,
            radioRepository = radioRepository,
            podcastRepository = podcastRepository,
            nowPlayingRepository = nowPlayingRepository,
            seekrAnalyticsManager = seekrAnalyticsManager,
            audioLaunchAnalyticsEventFactory = audioLaunchAnalyticsEventFactory,
            audioLiveStreamStopEventFactory = audioLiveStreamStopEventFactory,
            audioOnDemandEventFactory = audioOnDemandEventFactory,
            highlightsService = highlightsService,
            userDataStore = userDataStore
        )
    }

    /**
     * Callers see only the PlaybackPositionSource type, and each call creates a new store bound to
     * the given context.
     */
    fun providePodcastDataSource(
        context: Context
    ): PlaybackPositionSource {
        return PlaybackPositionStore(context)
    }

    fun providePlaybackQueue(): AdobeTracker {
        return AdobeTracker()
    }

    /**
     * Like AudioPlayer, AdsManager is returned as an object, so it is shared, while
     * providePlaybackQueue builds a new AdobeTracker per call.
     */
    fun provideNotificationHelper(): AdsManager {
        return AdsManager
    }
}
