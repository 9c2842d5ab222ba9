/*
 * Acts as a process-wide hub between the playback code and its observers: each setter launches a
 * coroutine that pushes a value into a private flow, and callers read only the public read-only
 * view. State flows keep the latest playback state, media, position, playing flag and error, while
 * commands and events pass through shared flows with no replay. Launches run on the Default
 * dispatcher with a parallelism limit of one, so setters return at once without blocking the
 * caller.
 */
package app.audio

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import audio.AudioStateValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

object AudioPlayer: CoroutineScope {

    // A new supervisor job is created on every access of the context; the updates run one at a
    // time, so they reach the flows in the order they were sent.
    override val coroutineContext get() = SupervisorJob() + updates

    private val updates = Dispatchers.Default.limitedParallelism(1)

    /**
     * The player's playback state (Player.STATE_*), idle until the player reports one.
     */
    private val playbackStateValue = MutableStateFlow(Player.STATE_IDLE)
    val playbackState = playbackStateValue.asStateFlow()

    private val playingState = MutableStateFlow(false)
    val playing = playingState.asStateFlow()

    private val mediaState = MutableStateFlow<AudioMedia?>(null)
    val media = mediaState.asStateFlow()

    /**
     * With no replay, a command sent while nothing collects is lost, and emit waits until every
     * current collector has taken it.
     */
    private val commandChannel = MutableSharedFlow<PlayerCommand>()
    val commands = commandChannel.asSharedFlow()

    private val eventChannel = MutableSharedFlow<PlaybackEvent>()
    val events = eventChannel.asSharedFlow()

    private val positionState = MutableStateFlow<PlaybackProgress?>(null)
    val position = positionState.asStateFlow()

    private val errorState = MutableStateFlow<PlaybackException?>(null)
    val error = errorState.asStateFlow()


    fun sendCommand(command: PlayerCommand){
        launch { commandChannel.emit(command) }
    }

    fun sendEvent(event: PlaybackEvent){
        launch { eventChannel.emit(event) }
    }

    fun sendMedia(audioMedia: AudioMedia){
        launch { mediaState.emit(audioMedia) }
    }

    fun setPlaying(value: Boolean){
        launch { playingState.emit(value) }
    }

    /** NONE: nothing is playing. */
    fun update(value: AudioStateValue){
        // Values other than NONE leave the flows unchanged.
        when (value) {
            AudioStateValue.NONE -> setPlaying(false)
        }
    }

    /**
     * The error stays in the flow until another one replaces it; nothing here resets it to null.
     */
    fun reportError(error: PlaybackException){
        launch { errorState.emit(error) }
    }

    fun updatePosition(playbackPosition: PlaybackProgress){
        launch { positionState.emit(playbackPosition) }
    }

    fun setPlaybackState(playbackState: Int){
        launch { playbackStateValue.emit(playbackState) }
    }
}
