/*
 * Connects a Media3 MediaController to AudioPlayerService, loads a list of AudioMedia as its
 * playlist and forwards player callbacks to AudioPlayer. start launches connectController on the
 * main dispatcher. connectController first releases any earlier controller, then stores the list,
 * waits for the controller future, and configures and starts playback. audioMediaList is kept in
 * the same order as the controller's media items, so the listener and replaceCurrentMedia find the
 * current AudioMedia by currentMediaItemIndex. The query methods return false instead of throwing
 * while no controller is connected.
 */
package app.audio.controller

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import app.audio.AudioCategory
import app.audio.AudioMedia
import app.audio.AudioPlayer
import app.audio.LoopMode
import app.audio.PlaybackEvent
import com.google.common.util.concurrent.ListenableFuture
import com.prilano.android.core.radio.player.AudioPlayerService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AudioPlayerController : CoroutineScope {
    /**
     * A cancelled job cannot launch new coroutines, so release swaps in a fresh one to keep start
     * usable after a release.
     */
    private var job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = job.plus(Dispatchers.Main)

    private lateinit var controllerFuture: ListenableFuture<MediaController>
    private lateinit var controller: MediaController

    private var audioMediaList = mutableListOf<AudioMedia>()

    /**
     * The controller is touched first, so before any connection the lateinit access throws here
     * and the remaining steps are skipped; releaseSafely swallows that exception.
     */
    private fun release() {
        with(controller) {
            stop()
            release()
        }
        with(controllerFuture) {
            cancel(true)
            MediaController.releaseFuture(this)
        }
        coroutineContext.cancel()
        job = SupervisorJob()
    }

    fun buildMediaItem(audioMedia: AudioMedia): MediaItem {
        return MediaItem.Builder()
            .setUri(audioMedia.url)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(audioMedia.name)
                    .setDescription(audioMedia.description)
                    .setArtworkUri(Uri.parse(audioMedia.image.full))
                    .setIsPlayable(false)
                    .setExtras(if (audioMedia.audioType == AudioCategory.LIVE) buildDurationMetadata() else null)
                    .build()
            )
            .build()
    }

    fun buildMediaItems(audioMedias: List<AudioMedia>): List<MediaItem> {
        return audioMedias.map { buildMediaItem(it) }
    }

    // Live streams carry an unknown duration
    fun buildDurationMetadata(): Bundle {
        val bundle = Bundle()
        bundle.putLong(
            "android.media.metadata.DURATION",
            -1L
        )
        return bundle
    }

    /**
     * Each LoopMode value maps to the matching Player repeat constant.
     */
    fun LoopMode.toRepeatMode(): Int {
        return when (this) {
            LoopMode.REPEAT_OFF -> Player.REPEAT_MODE_OFF
            LoopMode.REPEAT_ALL -> Player.REPEAT_MODE_ALL
        }
    }

    fun isPlaying(): Boolean {
        return try {
            // Reading the lateinit controller before it is assigned throws, so callers get false
            // until connectController has finished.
            controller.isPlaying
        } catch (e: Exception) {
            false
        }
    }

    fun hasNextMedia(): Boolean {
        return try {
            controller.hasNextMediaItem()
        } catch (e: Exception) {
            false
        }
    }

    fun hasPreviousMedia(): Boolean {
        return try {
            controller.hasPreviousMediaItem()
        } catch (e: Exception) {
            false
        }
    }

    fun releaseSafely() {
        try {
            release()
        } catch (_: Exception) {

        }
    }

    fun start(
        context: Context,
        audioMedias: MutableList<AudioMedia>,
        position: Long,
        index: Int,
        loopMode: LoopMode
    ) {
        launch {
            connectController(context, audioMedias, position, index, loopMode)
        }
    }

    private suspend fun connectController(
        context: Context,
        audioMedias: MutableList<AudioMedia>,
        position: Long,
        index: Int,
        loopMode: LoopMode
    ) {
        // Any previous controller and its future are released before a new session is built.
        releaseSafely()

        audioMediaList = audioMedias
        // first() throws on an empty list. Listeners are told about the list's first item here
        // even when index points elsewhere.
        notifyMediaChanged(audioMedias.first())

        controllerFuture =
            MediaController.Builder(
                context,
                SessionToken(
                    context,
                    ComponentName(
                        context,
                        AudioPlayerService::class.java
                    )
                ),
            )
                .buildAsync()

        // Suspends until the future completes. The listener runs on its own executor thread, and
        // resume hands control back through the Main dispatcher. The coroutine is resumed only
        // when get() succeeds.
        controller = suspendCoroutine { continuation ->
            controllerFuture.addListener(
                Runnable {
                    try {
                        val controller = controllerFuture.get()
                        continuation.resume(controller)
                    } catch (_: Exception) {

                    }
                },
                Executors.newSingleThreadExecutor()
            )
        }

        // The listener is added before setMediaItems, so the first media transition is already
        // reported. setMediaItems starts at item index, at position in milliseconds.
        controller.apply {
            playWhenReady = true
            addListener(listener)
            prepare()
            setMediaItems(buildMediaItems(audioMedias), index, position)
            repeatMode = loopMode.toRepeatMode()
            play()
        }
    }

    private fun notifyMediaChanged(audioMedia: AudioMedia) {
        AudioPlayer.sendMedia(audioMedia)
    }

    fun replaceCurrentMedia(audioMedia: AudioMedia){
        try {
            // The slot in audioMediaList and the controller's item at the same index are both
            // replaced, which keeps the two lists aligned.
            if (audioMediaList.size > 0) {
                audioMediaList[controller.currentMediaItemIndex] = audioMedia
                controller.replaceMediaItem(controller.currentMediaItemIndex, buildMediaItem(audioMedia))
                notifyMediaChanged(audioMedia)
            }
        } catch (e: Exception) {

        }
    }

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            AudioPlayer.setPlaybackState(playbackState)
        }
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            AudioPlayer.setPlaying(isPlaying)
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            super.onMediaItemTransition(mediaItem, reason)
            // Assumes audioMediaList has the same order as the controller's playlist; the
            // AudioMedia is found by index, not taken from mediaItem.
            notifyMediaChanged(audioMediaList[controller.currentMediaItemIndex])
            AudioPlayer.sendEvent(PlaybackEvent.MEDIA_CHANGED)
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            AudioPlayer.reportError(error)
            // Skip to the next item unless the failing one is the last
            if (!isLastMedia()) {
                controller.seekToDefaultPosition(controller.currentMediaItemIndex + 1)
                controller.play()
            }
        }

        private fun isLastMedia(): Boolean {
            // An empty playlist gives -1 on both sides of this comparison, so it counts as being
            // on the last item.
            return controller.currentMediaItemIndex == controller.mediaItemCount - 1
        }
    }

    companion object
}
