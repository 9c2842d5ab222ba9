/*
 * Turns the audio player's raw signals into typed player states and starts playback of stations,
 * podcast episodes and highlights through a player state holder and a controller. The holder's
 * current media item is matched by URL against the `stations` list. It is then combined with the
 * holder's playback state, playing flag and position into playerStateFlow, which every observe,
 * stateful and if method reads. An init collector reacts to each media change by cancelling the
 * four per-media jobs and starting the ones the new media needs: now-playing polling for stations,
 * position saving for episodes, and temporary-highlight bookkeeping for highlights. The play
 * methods replace `stations` before handing the playlist to the controller, so the URL lookup can
 * resolve the new items. Analytics events go out on launches and on pause/resume toggles.
 */
package mediaplayer

import android.content.Context
import androidx.media3.common.Player
import app.audio.AudioCategory
import app.audio.AudioMedia
import app.audio.AudioPlayer
import app.audio.PlaybackProgress
import app.audio.LoopMode
import app.audio.NextAction
import app.audio.PauseAction
import app.audio.PreviousAction
import app.audio.SeekAction
import app.audio.StopAction
import app.audio.controller.AudioPlayerController
import app.config.LocationKey
import app.config.UserDataStore
import app.highlights.HighlightsManager
import app.nowplaying.NowPlayingRepository
import app.nowplaying.RadioRepository
import app.podcast.PodcastRepository
import com.prilano.seekr.analytics.SeekrAnalyticsManager
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.analytics.factory.AudioAnalyticsEventFactory
import com.prilano.seekr.analytics.factory.AudioLiveStreamStopEventFactory
import com.prilano.seekr.analytics.factory.AudioOnDemandEventFactory
import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.LiveMediaPlayerState
import com.prilano.seekr.model.LivePlaybackState
import com.prilano.seekr.model.MediaPlayerState
import com.prilano.seekr.model.OnDemandMediaPlayerState
import com.prilano.seekr.model.OnDemandPlayableMedia
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.PlayableMedia
import com.prilano.seekr.model.PlaybackPosition
import com.prilano.seekr.model.PlaybackState
import com.prilano.seekr.model.PodcastEpisode
import com.prilano.seekr.model.RadioShow
import com.prilano.seekr.model.StatefulOnDemandMedia
import com.prilano.seekr.model.Station
import com.prilano.seekr.model.audioMedia
import com.prilano.seekr.model.toSeconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber

/**
 * Holds one coroutine scope, one list of queued media and four per-media jobs; every public flow
 * is derived from playerStateFlow, so all subscribers see the same mapped states.
 */
@Suppress("TooManyFunctions")
class MediaPlayerService(
    private val context: Context,
    private val audioController: AudioPlayerController,
    internal val audioStateHolder: AudioPlayer,
    internal val radioRepository: RadioRepository,
    private val podcastRepository: PodcastRepository,
    private val nowPlayingRepository: NowPlayingRepository,
    private val seekrAnalyticsManager: SeekrAnalyticsManager,
    private val audioLaunchAnalyticsEventFactory: AudioAnalyticsEventFactory,
    private val audioLiveStreamStopEventFactory: AudioLiveStreamStopEventFactory,
    private val audioOnDemandEventFactory: AudioOnDemandEventFactory,
    private val highlightsService: HighlightsManager,
    private val userDataStore: UserDataStore,
) {

    /**
     * Every collector and launch in this class runs here; SupervisorJob keeps one failing child
     * from cancelling the others, and work starts on the IO dispatcher unless it switches context
     * itself.
     */
    private val scope =
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Acts both as the queue exposed to callers and as the lookup table for findStationByUrl; it
     * starts as a single Station.EMPTY and is replaced whole by init, playQueue and playStations.
     */
    internal val stations: MutableStateFlow<List<PlayableMedia>> = MutableStateFlow(listOf(Station.EMPTY))

    /**
     * Each media item from the holder is resolved by reading stations.value at that moment, so
     * this flow emits on holder changes only, not when the list itself changes.
     */
    private val mediaPlayerStateFlow: Flow<PlayableMedia> =
        audioStateHolder.media.map { mediaItem ->
            findStationByUrl(mediaItem)
        }

    /**
     * The playback state is passed on as the player state integer (1 to 4). States that cannot be
     * mapped yield null and are dropped here, so subscribers never see them. The mapping runs on the
     * main thread, the only one the controller answers on.
     */
    private val playerStateFlow: Flow<MediaPlayerState> =
        combine(
            mediaPlayerStateFlow,
            audioStateHolder.playbackState,
            audioStateHolder.playing,
            audioStateHolder.position,
        ) { media, exoPlayerState, isPlaying, playbackPosition ->
            mapMediaPlayerState(
                media,
                isPlaying,
                exoPlayerState,
                playbackPosition,
            )
        }.flowOn(Dispatchers.Main).filterNotNull()


    /**
     * Each job belongs to the current media; the init collector cancels all four on every media
     * emission before starting new ones.
     */
    private var stationJob: Job? = null
    private var positionJob: Job? = null
    private var highlightJob: Job? = null
    private var highlightStateJob: Job? = null


    init {
        // Runs once per emitted media, including repeats of the same item, so each emission
        // restarts that media's watchers from scratch.
        mediaPlayerStateFlow
            .onEach { media ->
                // Cancel the jobs tied to the previous media
                cancelStationJob()
                cancelPositionJob()
                cancelHighlightJob()
                cancelHighlightStateJob()
                when (media) {
                    is Station -> {
                        // Starts the now-playing poll loop that refreshes the station's metadata
                        // while it stays current.
                        updateNowPlaying(media)
                    }

                    is PodcastEpisode -> {
                        podcastRepository.getPlaybackPosition(media)
                        // Saves the episode's position while it plays, at most once per three
                        // seconds of movement.
                        trackEpisodePosition(media)
                    }

                    is AudioHighlight -> {
                        // The two highlight watchers are independent: one marks the highlight as
                        // temporary on first Playing, and the other removes it on completion.
                        updateHighlight(media)
                        playHighlight(media)
                    }

                    else -> {}
                }
            }
            .launchIn(scope)
        // Loads the default station, publishes it as the only queue item and pushes its metadata
        // to the player. On any failure this is only logged, and stations keeps its single
        // Station.EMPTY.
        scope.launch {
            try {
                val station = radioRepository.getStation()
                stations.emit(listOf(station))
                updateMetadata(station.audioMedia)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "Failed to initialize MediaPlayerService")
            }
        }
    }

    /**
     * Cancelling and then nulling lets a later start assign a fresh job; the other three cancel
     * helpers follow the same pattern.
     */
    private fun cancelPositionJob() {
        positionJob?.cancel()
        positionJob = null
    }

    private fun cancelHighlightJob() {
        highlightJob?.cancel()
        highlightJob = null
    }

    private fun cancelHighlightStateJob() {
        highlightStateJob?.cancel()
        highlightStateJob = null
    }

    private fun cancelStationJob() {
        stationJob?.cancel()
        stationJob = null
    }

    /**
     * Watches the states only while this highlight stays current; takeWhile ends the watch when
     * other media appears. take(1) reacts to the first Completed state, then the temporary
     * highlight is removed and its id is recorded as deleted.
     */
    private fun playHighlight(media: AudioHighlight) {
        highlightStateJob =
            playerStateFlow
                .takeWhile { state -> state.currentMedia.isSameAs(media) }
                .filter { state ->
                    state is OnDemandMediaPlayerState &&
                        state.currentMedia.id == media.id &&
                        state.playbackState is OnDemandPlaybackState.Completed
                }
                .take(1)
                .onEach {
                    highlightsService.removeTempHighlight(media.id)
                    highlightsService.recordDeletedId(media.id)
                    cancelHighlightStateJob()
                }
                .launchIn(scope)
    }

    // Falls back to the first item when the target is not in the list
    internal fun highlightIndex(
        items: List<PlayableMedia>,
        target: PlayableMedia,
    ): Int {
        // Matching is by id; for example, ids [7, 9, 12] with target id 9 give 1, and a target id
        // 5 falls through to 0.
        items.forEachIndexed { index, item ->
            if (item.id == target.id) return index
        }
        return 0
    }

    /**
     * Playing and Paused are rebuilt with the player state's own playbackPosition, and Buffering
     * is kept. Every other state, Completed included, becomes NotStarted carrying the media's
     * duration.
     */
    private fun mapPlaybackState(
        playerState: OnDemandMediaPlayerState,
        mediaPlayable: OnDemandPlayableMedia,
    ): OnDemandPlaybackState = when (playerState.playbackState) {
        is OnDemandPlaybackState.Playing -> OnDemandPlaybackState.Playing(playerState.playbackPosition)
        is OnDemandPlaybackState.Paused -> OnDemandPlaybackState.Paused(playerState.playbackPosition)
        is OnDemandPlaybackState.Buffering -> OnDemandPlaybackState.Buffering
        else -> OnDemandPlaybackState.NotStarted(mediaPlayable.durationInSec)
    }

    /**
     * Returns the mutable flow itself, so callers can also emit into the queue that
     * findStationByUrl reads.
     */
    fun getStations(): MutableStateFlow<List<PlayableMedia>> = stations

    // ExoPlayer states: 1 idle, 2 buffering, 3 ready, 4 ended
    private fun mapLivePlaybackState(
        isPlaying: Boolean,
        exoPlayerState: Int,
    ): LivePlaybackState? = when (exoPlayerState) {
        Player.STATE_BUFFERING -> LivePlaybackState.Buffering
        // A live stream has no paused state; READY without playing is reported as Stopped.
        Player.STATE_READY -> if (isPlaying) LivePlaybackState.Playing else LivePlaybackState.Stopped
        Player.STATE_IDLE, Player.STATE_ENDED -> LivePlaybackState.Stopped
        else -> null
    }

    private fun mapOnDemandPlaybackState(
        media: OnDemandPlayableMedia,
        isPlaying: Boolean,
        exoPlayerState: Int,
        position: PlaybackPosition,
    ): OnDemandPlaybackState? {
        // Copies the media with the live position so that isCompleted and isNotStarted judge where
        // playback is now, not the earlier saved position.
        val updatedMedia: OnDemandPlayableMedia =
            when (media) {
                is PodcastEpisode -> media.copy(savedPlaybackPosition = position)
                is AudioHighlight -> media.copy(savedPlaybackPosition = position)
            }
        return when (exoPlayerState) {
            Player.STATE_BUFFERING -> OnDemandPlaybackState.Buffering
            // Order matters: a playing item is reported as Playing even at its end, and Completed
            // is checked before NotStarted.
            Player.STATE_READY -> when {
                isPlaying -> OnDemandPlaybackState.Playing(position)
                updatedMedia.isCompleted() -> OnDemandPlaybackState.Completed
                updatedMedia.isNotStarted() -> OnDemandPlaybackState.NotStarted(media.durationInSec)
                else -> OnDemandPlaybackState.Paused(position)
            }

            // Idle and ended never give Playing or Buffering; any integer outside the four player
            // states gives null, which mapMediaPlayerState logs and filterNotNull drops.
            Player.STATE_IDLE, Player.STATE_ENDED -> when {
                updatedMedia.isCompleted() -> OnDemandPlaybackState.Completed
                updatedMedia.isNotStarted() -> OnDemandPlaybackState.NotStarted(updatedMedia.durationInSec)
                else -> OnDemandPlaybackState.Paused(position)
            }

            else -> null
        }
    }

    /**
     * Emits null rather than skipping when another media is current, so a subscriber can clear its
     * own display; distinctUntilChanged relies on the states' equality.
     */
    fun observePlaybackState(media: PlayableMedia): Flow<MediaPlayerState?> =
        playerStateFlow
            .distinctUntilChanged()
            .map { nextState -> nextState.takeIf { it.currentMedia.isSameAs(media) } }

    fun getPlayerState(): Flow<MediaPlayerState> = playerStateFlow

    /**
     * Provide progress update for the Audio highlight
     */
    fun observeHighlightPosition(audioHighlight: AudioHighlight): Flow<OnDemandPlaybackState> =
        playerStateFlow.map { state ->
            if (state is OnDemandMediaPlayerState && state.currentMedia.isSameAs(audioHighlight)) {
                // Goes through mapPlaybackState, so a Completed highlight is reported as
                // NotStarted with its duration.
                mapPlaybackState(state, audioHighlight)
            } else {
                OnDemandPlaybackState.NotStarted(audioHighlight.durationInSec)
            }
        }

    /**
     * The index argument is compared with currentMedia.id, not with a queue position; the flow
     * gives null for live states and for other media.
     */
    fun observePlaybackPosition(index: Int): Flow<OnDemandPlaybackState?> =
        playerStateFlow.map { state ->
            (state as? OnDemandMediaPlayerState)
                ?.takeIf { it.currentMedia.id == index }
                ?.let { mapPlaybackState(it, it.currentMedia) }
        }

    /**
     * Passes every on-demand state of the media with this id, position ticks included.
     */
    fun observeProgress(index: Int): Flow<MediaPlayerState> =
        playerStateFlow.filter { it is OnDemandMediaPlayerState && it.currentMedia.id == index }

    /**
     * Passes only on-demand states of the media with this id that are Buffering.
     */
    fun observeBuffer(index: Int): Flow<MediaPlayerState> =
        playerStateFlow.filter {
            it is OnDemandMediaPlayerState &&
                it.currentMedia.id == index &&
                it.playbackState is OnDemandPlaybackState.Buffering
        }

    /**
     * Unlike the two filters above, this one also passes live states whose media has this id.
     */
    fun observeDuration(index: Int): Flow<MediaPlayerState> =
        playerStateFlow.filter { it.currentMedia.id == index }

    /**
     * Reads hasPreviousMedia and hasNextMedia from the controller on each mapping; the mapping
     * runs on the main thread because of flowOn.
     */
    private fun mapMediaPlayerState(
        media: PlayableMedia,
        isPlaying: Boolean,
        exoPlayerState: Int,
        audioPosition: PlaybackProgress?,
    ): MediaPlayerState? {
        if (media is OnDemandPlayableMedia) {
            // When the holder has no progress yet, the media's default position is used.
            val playbackPosition = audioPosition?.toSeconds ?: PlaybackPosition.defaultFor(media)
            val playbackState = mapOnDemandPlaybackState(media, isPlaying, exoPlayerState, playbackPosition)
            if (playbackState == null) {
                Timber.tag(TAG).e("OnDemand: Unexpected ExoPlayer playback state: $exoPlayerState")
                return null
            }
            return OnDemandMediaPlayerState(
                media,
                playbackState,
                playbackPosition,
                audioController.hasPreviousMedia(),
                audioController.hasNextMedia(),
            )
        }
        // Any media that is not on-demand, Station.EMPTY included, is treated as live.
        val playbackState = mapLivePlaybackState(isPlaying, exoPlayerState)
        if (playbackState == null) {
            Timber.tag(TAG).e("Live: Unexpected ExoPlayer playback state: $exoPlayerState")
            return null
        }
        return LiveMediaPlayerState(media, playbackState)
    }

    /**
     * Only sends the command; the change reaches observers through the holder's state flows.
     */
    fun pause() {
        audioStateHolder.sendCommand(PauseAction)
    }

    suspend fun playMedia(
        selectedMedia: PlayableMedia,
        audioOrigin: AudioOrigin,
        isSingle: Boolean = false,
        isLive: Boolean = false
    ) {
        // collect keeps this call suspended while the location flow stays open, and each emitted
        // location reloads the local stations and restarts playback. When not live, playStations
        // inserts the default station at index 0, so 1 is added. Example: ids [4, 8] with selected
        // 8 give 1 + 1 = 2, and [default, 4, 8][2] is 8.
        if (isSingle) {
            userDataStore
                .get(LocationKey.instance)
                .collect { location ->
                    val localStations = radioRepository.getStations(location)
                    playStations(
                        fetchStation = !isLive,
                        initialIndex = highlightIndex(localStations, selectedMedia) + if (isLive) 0 else 1,
                        initialItems = localStations,
                        audioOrigin = audioOrigin
                    )
                }
        } else {
            // fetchStation defaults to true, so the queue becomes [selectedMedia, default station]
            // and starts at index 0.
            playQueue(
                initialItems = listOf(selectedMedia),
                audioOrigin = audioOrigin
            )
        }
    }

    suspend fun playQueue(
        fetchStation: Boolean = true,
        initialIndex: Int = 0,
        initialItems: List<PlayableMedia>,
        audioOrigin: AudioOrigin
    ) {
        // Items whose asAudioMedia gives null are left out of the playlist by mapNotNull below.
        val mediaItemAdapter = { item: PlayableMedia -> item.asAudioMedia() }
        val modifiedItems = initialItems.toMutableList()
            .apply {
                if (fetchStation) {
                    // The default station is appended after the given items, so indices into
                    // initialItems stay valid.
                    add(radioRepository.getStation())
                }
            }

        // Published before playback starts, so findStationByUrl can resolve the new items once the
        // holder reports them.
        stations.emit(modifiedItems)
        val playlist = modifiedItems.mapNotNull { mediaItemAdapter(it) }
        // initialIndex must be within modifiedItems, or this lookup throws.
        val currentMedia = modifiedItems[initialIndex]
        // The start position comes from the item at initialIndex.
        startPlayback(initialIndex, playlist, audioOrigin, currentMedia, currentMedia.startPositionMs())
    }


    suspend fun playStations(
        fetchStation: Boolean = true,
        initialIndex: Int = 0,
        initialItems: List<Station>,
        audioOrigin: AudioOrigin
    ) {
        val mediaItemAdapter = { item: Station -> item.asAudioMedia() }
        val modifiedItems = initialItems.toMutableList()
            .apply {
                if (fetchStation) {
                    // Inserted at the front, which shifts every given station up by one; playMedia
                    // adds 1 for this.
                    add(0, radioRepository.getStation())
                }
            }

        stations.emit(modifiedItems)
        val playlist = modifiedItems.mapNotNull { mediaItemAdapter(it) }
        // The media at initialIndex is used only for the launch analytics; the start position
        // below comes from the first item.
        val currentMedia: PlayableMedia = modifiedItems[initialIndex]

        // With fetchStation true, the first item is the fetched default station, not the one at
        // initialIndex.
        startPlayback(initialIndex, playlist, audioOrigin, currentMedia, modifiedItems.first().startPositionMs())
    }

    /**
     * Queue navigation and stop go through the holder's command channel, not directly to the
     * controller.
     */
    fun playNext() {
        audioStateHolder.sendCommand(NextAction)
    }

    fun playPrevious() {
        audioStateHolder.sendCommand(PreviousAction)
    }

    fun stopPlayback() {
        audioStateHolder.sendCommand(StopAction)
    }

    /**
     * Converting to a Duration and back keeps the whole seconds unchanged; for example, 90 is sent
     * as SeekAction(90L).
     */
    fun seekTo(seconds: Int) {
        val durationSeconds = seconds.seconds
        audioStateHolder.sendCommand(SeekAction(durationSeconds.inWholeSeconds))
    }

    private suspend fun startPlayback(
        initialIndex: Int,
        playlist: List<AudioMedia>,
        audioOrigin: AudioOrigin,
        currentMedia: PlayableMedia,
        startPos: Long,
    ) {
        // Cancel the station and position jobs of the previous media
        cancelStationJob()
        // The highlight jobs are not cancelled here; the init collector does that once the new
        // media is emitted.
        cancelPositionJob()

        // Analytics tracking
        val launchEvent = audioLaunchAnalyticsEventFactory.invoke(currentMedia, playlist[initialIndex], audioOrigin)
        // The launch event is sent before the controller starts, so it goes out even if start
        // fails; playlist[initialIndex] must exist for the event to be built.
        seekrAnalyticsManager.sendEvent(launchEvent)

        // Start playback
        audioController.start(
            context = context,
            audioMedias = playlist.toMutableList(),
            position = startPos,
            index = initialIndex,
            loopMode = LoopMode.REPEAT_ALL,
        )
    }

    /**
     * takeWhile stops watching once other media becomes current, and take(1) marks the highlight
     * as temporary on its first Playing state only.
     */
    private fun updateHighlight(audioHighlight: AudioHighlight) {
        highlightJob =
            playerStateFlow
                .takeWhile { state -> state.currentMedia.isSameAs(audioHighlight) }
                .filter { state ->
                    state is OnDemandMediaPlayerState && state.playbackState is OnDemandPlaybackState.Playing
                }
                .take(1)
                .onEach {
                    highlightsService.addTempHighlight(audioHighlight.id)
                    cancelHighlightJob()
                }
                .launchIn(scope)
    }

    private fun trackEpisodePosition(episode: PodcastEpisode) {
        cancelPositionJob()
        // distinctUntilChanged compares each position with the last one let through, so only moves
        // of three seconds or more are saved. Example: after 10 is saved, 11 and 12 are skipped
        // and 13 is saved.
        positionJob = playerStateFlow
            .takeWhile { state -> state.currentMedia.isSameAs(episode) }
            .mapNotNull { state -> (state as? OnDemandMediaPlayerState)?.playbackPosition }
            .distinctUntilChanged { old, new ->
                isNearPosition(old, new)
            }
            .onEach { position ->
                try {
                    // A failed save is logged and the collection carries on, so later positions
                    // are still saved.
                    podcastRepository.savePlaybackPosition(
                        episode,
                        position,
                    )
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e, "Failed to save playback position for episode: ${episode.id}")
                }
            }
            .launchIn(scope)
    }

    /**
     * Checks the last saved position for an episode, and compare it with the current
     * positions - returns true if it's less than 3 seconds from each other
     */
    fun isNearPosition(
        old: PlaybackPosition,
        new: PlaybackPosition,
    ): Boolean {
        // For example, old 40 and new 42 give 2, which counts as near; new 43 gives 3, which does
        // not.
        val distanceFromLastPosition =
            abs(old.currentPositionSec - new.currentPositionSec)
        return distanceFromLastPosition < 3
    }

    private fun updateNowPlaying(station: Station) {
        cancelStationJob()
        // Polls every five seconds until cancelled by cancelStationJob, which runs on each media
        // change and at each playback start.
        stationJob = scope.launch {
            while (isActive) {
                try {
                    // Takes only the first Result the repository's flow emits for each poll.
                    nowPlayingRepository.nowPlayingByStation(station.callLetters)
                        .firstOrNull()
                        ?.onSuccess { nowPlaying ->
                            val st = station.copy(nowPlaying = nowPlaying)

                            // Rechecks the current media so that a late response for a station
                            // that is no longer playing does not overwrite another item's
                            // metadata.
                            val current = mediaPlayerStateFlow.first()

                            if (current.isSameAs(st)) {
                                // Metadata is pushed on the main thread, unlike the rest of this
                                // loop, which runs on IO.
                                withContext(Dispatchers.Main) {
                                    updateMetadata(st.audioMedia)
                                }
                            }
                        }
                        ?.onFailure { e ->
                            Timber.tag(TAG).e(e, "Failed to update now playing info for station: ${station.callLetters}")
                        }
                    delay(5_000L)
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e, "Failed to update now playing info for station: ${station.callLetters}")
                }
            }
        }
    }

    fun release() {
        // Only the controller is released; the scope and its jobs are left as they are.
        audioController.releaseSafely()
    }

    internal fun findStationByUrl(audioMedia: AudioMedia?): PlayableMedia =
        stations.value.find {
            // A null media compares its URL as null, so it matches the first item whose audioUrl
            // is null, if there is one.
            it.audioUrl == audioMedia?.url
        } ?: Station.EMPTY

    fun trackAudioLaunch(
        currentMedia: PlayableMedia,
        audioCategory: AudioCategory,
        isLive: Boolean = false,
        audioOrigin: AudioOrigin,
    ) {
        scope.launch {
            // Reads the media that is current before the switch; nothing is sent when the same
            // media is launched again.
            val previousMedia = mediaPlayerStateFlow.first()
            if (!previousMedia.isSameAs(currentMedia)) {
                // A live launch reports a stop for the previous media, and an on-demand launch
                // reports a start for the new media.
                val event = if (isLive) {
                    audioLiveStreamStopEventFactory.invoke(previousMedia, audioCategory, audioOrigin)
                } else {
                    audioOnDemandEventFactory.invoke(currentMedia, audioCategory, audioOrigin, true)
                }
                seekrAnalyticsManager.sendEvent(event)
            }
        }
    }

    internal fun updateMetadata(metadata: AudioMedia) {
        try {
            // The holder and the controller both receive the new metadata; an exception from
            // either is logged rather than thrown.
            audioStateHolder.sendMedia(metadata)
            audioController.replaceCurrentMedia(metadata)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to update metadata for $metadata")
        }
    }


    /**
     * Same flow as playerStateFlow, exposed under the name the stateful helpers below read from.
     */
    val mediaPlayerState: Flow<MediaPlayerState>
        get() = playerStateFlow

    fun statefulPodcastEpisode(podcastId: Int): Flow<StatefulOnDemandMedia?> {
        return mediaPlayerState
            .map { state ->
                val currentMedia = state.currentMedia
                if (currentMedia.isEpisodeWithPodcastId(podcastId)) {
                    // The casts rely on isEpisodeWithPodcastId matching only a PodcastEpisode
                    // whose state is on-demand; otherwise they throw.
                    val episode = currentMedia as PodcastEpisode
                    StatefulOnDemandMedia(
                        media = episode,
                        playbackState = mapPlaybackStateOf(state as OnDemandMediaPlayerState, episode)
                    )
                } else {
                    null
                }
            }
            .distinctUntilChanged()
    }

    fun statefulHighlight(highlight: AudioHighlight): Flow<StatefulOnDemandMedia> {
        return mediaPlayerState
            .map { state ->
                if (state.currentMedia.isHighlightWithId(highlight.id)) {
                    StatefulOnDemandMedia(
                        highlight,
                        mapPlaybackStateOf(state as OnDemandMediaPlayerState, highlight)
                    )
                } else {
                    StatefulOnDemandMedia(
                        highlight,
                        OnDemandPlaybackState.NotStarted(highlight.durationInSec)
                    )
                }
            }
            .distinctUntilChanged()
    }

    // Emits the state once the highlight has played up to its duration, as long as it is still the current media
    fun highlightPlaybackFinished(highlight: AudioHighlight): Flow<MediaPlayerState> {
        // Emits only when the position in seconds equals the duration exactly; a position that
        // skips past that value emits nothing.
        return mediaPlayerState
            .takeWhile { it.currentMedia.isSameAs(highlight) }
            .filter { state ->
                state.playbackState is OnDemandPlaybackState.Playing
                        && (state.playbackState as OnDemandPlaybackState.Playing)
                    .currentPosition.currentPositionSec == highlight.durationInSec
            }
    }

    fun playbackState(access: PlayableMedia): Flow<PlaybackState> {
        return mediaPlayerState
            .map { state ->
                if (access.isSameAs(state.currentMedia)) {
                    state.playbackState
                } else {
                    when (access) {
                        is Station -> LivePlaybackState.Stopped
                        is RadioShow -> LivePlaybackState.Stopped
                        is AudioHighlight -> OnDemandPlaybackState.NotStarted(access.durationInSec)
                        else -> {
                            // Any access other than Station, RadioShow or AudioHighlight must be
                            // on-demand, or this cast throws. Example: an episode with a saved
                            // position that is neither completed nor unstarted gives Paused at
                            // that position.
                            access as OnDemandPlayableMedia
                            if (access.isCompleted())
                                OnDemandPlaybackState.Completed
                            else if (access.isNotStarted())
                                OnDemandPlaybackState.NotStarted(access.durationInSec)
                            else
                                OnDemandPlaybackState.Paused(access.savedPlaybackPosition)
                        }
                    }
                }
            }
            .distinctUntilChanged()
    }

    private fun mapPlaybackStateOf(
        mediaPlayerState: OnDemandMediaPlayerState,
        media: OnDemandPlayableMedia
    ): OnDemandPlaybackState {
        return when {
            // The player's state wins for the current media; other media fall back to their saved
            // progress, checked in the same completed, not-started, paused order.
            mediaPlayerState.currentMedia.isSameAs(media)
                    -> mediaPlayerState.playbackState as OnDemandPlaybackState
            media.isCompleted()
                    -> OnDemandPlaybackState.Completed
            media.isNotStarted()
                    -> OnDemandPlaybackState.NotStarted(media.durationInSec)
            else
                    -> OnDemandPlaybackState.Paused(pausedPosition = media.savedPlaybackPosition)
        }
    }

    /**
     * Emits on every player state, including each position tick, since there is no
     * distinctUntilChanged.
     */
    fun ifHighlightPlaying(highlightId: Int): Flow<Boolean> {
        return mediaPlayerState
            .map {
                it.currentMedia.isHighlightWithId(highlightId)
                        && it.playbackState is OnDemandPlaybackState.Playing
            }
    }

    fun ifEpisodePlaying(episodeId: Int): Flow<Boolean> {
        return mediaPlayerState
            .map {
                it.currentMedia.isEpisodeWithId(episodeId)
                        && it.playbackState is OnDemandPlaybackState.Playing
            }
    }

    fun ifStationPlaying(stationId: Int): Flow<Boolean> {
        return mediaPlayerState
            .map {
                // Compared with == because the live Playing state carries no position.
                it.currentMedia.isStationWithId(stationId)
                        && it.playbackState == LivePlaybackState.Playing
            }
    }

    // The JVM name keeps the getter apart from getPlayerState().
    @get:JvmName("playerState")
    val playerState: Flow<MediaPlayerState>
        get() = playerStateFlow

    /**
     * Alias of statefulHighlight, with the same emissions.
     */
    fun statefulMediaFlow(highlight: AudioHighlight): Flow<StatefulOnDemandMedia> = statefulHighlight(highlight)

    /**
     * Plays the media as the only item of the queue and tracks the launch. When it is already the
     * current media of a started queue, it is only toggled between paused and playing.
     */
    suspend fun playMediaOf(
        media: PlayableMedia,
        origin: AudioOrigin,
        category: AudioCategory = if (media is OnDemandPlayableMedia) AudioCategory.ON_DEMAND else AudioCategory.LIVE,
    ) {
        // The same media with a non-idle player is toggled rather than restarted; isResume is true
        // when it is not playing now.
        if (mediaPlayerStateFlow.first().isSameAs(media) && audioStateHolder.playbackState.value != Player.STATE_IDLE) {
            trackAudioLaunchOf(media, category, origin, isResume = !audioStateHolder.playing.value)
        } else {
            // Launch tracking runs in its own coroutine and reads the current media before
            // playMedia changes it.
            trackAudioLaunch(media, category, category == AudioCategory.LIVE, origin)
            // isSingle stays false, so this plays a queue of this media followed by the default
            // station.
            playMedia(media, origin)
        }
    }

    /**
     * Keeps playQueue's default fetchStation, so the default station is appended after the given
     * items.
     */
    suspend fun playQueueOf(
        items: List<PlayableMedia>,
        audioOrigin: AudioOrigin,
        initialIndex: Int = 0,
    ) = playQueue(initialIndex = initialIndex, initialItems = items, audioOrigin = audioOrigin)

    /**
     * Public overload told apart from the private playHighlight(AudioHighlight) by its parameter
     * types; it only delegates to playMediaOf.
     */
    suspend fun playHighlight(
        media: OnDemandPlayableMedia,
        category: AudioCategory,
        audioOrigin: AudioOrigin,
    ) = playMediaOf(media, audioOrigin, category)

    /**
     * Toggles the current media between playing and paused and tracks it: pausing a live stream
     * reports a stop, on-demand media reports a start when resumed (isResume) and a pause otherwise.
     */
    fun trackAudioLaunchOf(
        media: PlayableMedia,
        category: AudioCategory,
        origin: AudioOrigin,
        isResume: Boolean = false,
    ) {
        scope.launch {
            // The analytics event is sent before the pause command, in the same coroutine on
            // scope.
            AnalyticsEventSender(isResume, category, this@MediaPlayerService, media, origin).sendEvent()
            pause()
        }
    }

    /**
     * These internal getters expose the private factories and manager to the module;
     * trackAudioLaunchOf passes this service to AnalyticsEventSender.
     */
    internal val onDemandStartEventFactory get() = audioOnDemandEventFactory
    internal val liveStreamStopEventFactory get() = audioLiveStreamStopEventFactory
    internal val analyticsManager get() = seekrAnalyticsManager

    companion object {
        /**
         * Tag for every Timber log line written by this class.
         */
        private const val TAG = "MediaPlayerService"
    }
}
