package app.audio

import b2.k0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

object AudioPlayer: CoroutineScope {

    // A new supervisor job is created on every access of the context
    override val coroutineContext get() = SupervisorJob() + Dispatchers.Default

    /**
     * Starts at 1, not 0.
     */
    private val indexState = MutableStateFlow(1)
    val index = indexState.asStateFlow()

    private val playingState = MutableStateFlow(false)
    val playing = playingState.asStateFlow()

    private val mediaState = MutableStateFlow<AudioMedia?>(null)
    val media = mediaState.asStateFlow()

    /**
     * No replay or buffer, so a command emitted while nobody collects is dropped.
     */
    private val commandChannel = MutableSharedFlow<PlayerCommand>()
    val commands = commandChannel.asSharedFlow()

    private val positionState = MutableStateFlow<PlaybackPosition?>(null)
    val position = positionState.asStateFlow()

    /**
     * Holds only the latest reported error; null until the first report.
     */
    private val errorState = MutableStateFlow<k0_2?>(null)
    val error = errorState.asStateFlow()


    fun sendCommand(command: PlayerCommand){
        launch { commandChannel.emit(command) }
    }

    fun sendMedia(audioMedia: AudioMedia){
        launch { mediaState.emit(audioMedia) }
    }

    /**
     * StateFlow ignores a value equal to the current one, so repeating it notifies no collector.
     */
    fun setPlaying(value: Boolean){
        launch { playingState.emit(value) }
    }

    fun reportError(error: k0_2){
        launch { errorState.emit(error) }
    }

    fun updatePosition(playbackPosition: PlaybackPosition){
        launch { positionState.emit(playbackPosition) }
    }

    fun setIndex(index: Int){
        launch { indexState.emit(index) }
    }
}
