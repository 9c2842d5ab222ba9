package mediaplayer

import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.LivePlaybackState
import com.prilano.seekr.model.MediaPlayerState
import com.prilano.seekr.model.OnDemandMediaPlayerState
import com.prilano.seekr.model.OnDemandPlayableMedia
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.PlayableMedia
import com.prilano.seekr.model.PlaybackState
import com.prilano.seekr.model.PodcastEpisode
import com.prilano.seekr.model.RadioShow
import com.prilano.seekr.model.StatefulOnDemandMedia
import com.prilano.seekr.model.Station
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile

abstract class MediaPlayerService {
    abstract val mediaPlayerState: Flow<MediaPlayerState>

    /**
     * Emits null whenever the current media is not an episode of this podcast.
     * distinctUntilChanged keeps repeated nulls from reaching collectors.
     */
    fun statefulPodcastEpisode(podcastId: Int): Flow<StatefulOnDemandMedia?> {
        return mediaPlayerState
            .map { state ->
                val currentMedia = state.currentMedia
                if (currentMedia.isEpisodeWithPodcastId(podcastId)) {
                    // This cast and the OnDemandMediaPlayerState cast below depend on the
                    // podcast-id check passing. A state of another kind would throw
                    // ClassCastException.
                    val episode = currentMedia as PodcastEpisode
                    StatefulOnDemandMedia(
                        playableMedia = episode,
                        playbackState = mapPlaybackStateOf(state as OnDemandMediaPlayerState, episode)
                    )
                } else {
                    null
                }
            }
            .distinctUntilChanged()
    }

    /**
     * Never emits null. A highlight that is not current always reports NotStarted with its full
     * duration, and any saved position is ignored.
     */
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
        // takeWhile completes the flow at the first state whose media differs, so a later replay
        // of the same highlight is not seen. The position must equal the duration exactly, so a
        // state that skips past it emits nothing.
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
                    // Media that is not current is answered from its own fields, so live media
                    // reads as Stopped.
                    when (access) {
                        is Station -> LivePlaybackState.Stopped
                        is RadioShow -> LivePlaybackState.Stopped
                        is AudioHighlight -> OnDemandPlaybackState.NotStarted(access.durationInSec)
                        else -> {
                            // Any other PlayableMedia is assumed to be on-demand, and this cast
                            // throws otherwise.
                            access as OnDemandPlayableMedia
                            // Completed is checked before not-started, so media flagged as both
                            // reads as Completed.
                            if (access.isCompleted)
                                OnDemandPlaybackState.Completed
                            else if (access.isNotStarted)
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
            // While this media is current, the player's state wins over saved progress. The cast
            // here assumes that state is on-demand.
            mediaPlayerState.currentMedia.isSameAs(media)
                    -> mediaPlayerState.playbackState as OnDemandPlaybackState
            media.isCompleted
                    -> OnDemandPlaybackState.Completed
            media.isNotStarted
                    -> OnDemandPlaybackState.NotStarted(media.durationInSec)
            else
                    -> OnDemandPlaybackState.Paused(savedPlaybackPosition = media.savedPlaybackPosition)
        }
    }

    /**
     * Unlike the flows above, these emit on every player state, so collectors can see the same
     * true or false value repeated.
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
                it.currentMedia.isStationWithId(stationId)
                        && it.playbackState == LivePlaybackState.Playing
            }
    }
}
