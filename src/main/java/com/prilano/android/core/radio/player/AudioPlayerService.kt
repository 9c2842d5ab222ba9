package com.prilano.android.core.radio.player

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import app.audio.AudioPlayer
import app.audio.NextAction
import app.audio.PauseAction
import app.audio.PlaybackProgress
import app.audio.PlayerCommand
import app.audio.PreviousAction
import app.audio.SeekAction
import app.audio.StopAction
import app.media.notification.MediaNotificationProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The Media3 session service that AudioPlayerController binds to. It plays the queue through
 * ExoPlayer, runs the commands sent through AudioPlayer and reports the position to it.
 */
class AudioPlayerService : MediaSessionService() {

    /**
     * This is a main scope because the player was built on the main thread, and ExoPlayer must be
     * used from that thread only.
     */
    private val scope = MainScope()
    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        val player = ExoPlayer.Builder(this).build()
        mediaSession = MediaSession.Builder(this, player).build()
        setMediaNotificationProvider(MediaNotificationProvider(this))
        // Commands run one at a time in the order they arrive, until onDestroy cancels the scope.
        AudioPlayer.commands.onEach { player.execute(it) }.launchIn(scope)
        // The position is reported on every change of the player and every half second.
        player.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) = reportPosition(player)
        })
        scope.launch {
            while (isActive) {
                reportPosition(player)
                delay(POSITION_INTERVAL_MS)
            }
        }
    }

    // Only items with a known duration have a position worth reporting; live streams have none.
    private fun reportPosition(player: Player) {
        if (player.duration != C.TIME_UNSET) {
            AudioPlayer.updatePosition(PlaybackProgress(player.currentPosition, player.duration))
        }
    }

    /**
     * Every controller gets the same session, and after onDestroy it gets null.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onDestroy() {
        // The scope is cancelled first, so no command or position report reaches the player after
        // it is released.
        scope.cancel()
        // The session does not release its player, so the player is released here and then the
        // session.
        mediaSession?.run {
            player.release()
            release()
        }
        mediaSession = null
        super.onDestroy()
    }

    private fun Player.execute(command: PlayerCommand) {
        when (command) {
            // One action serves both play and pause: it toggles between playing and paused.
            PauseAction -> Util.handlePlayPauseButtonAction(this)
            NextAction -> seekToNext()
            PreviousAction -> seekToPrevious()
            StopAction -> stop()
            is SeekAction -> seekTo(command.seconds * 1000)
        }
    }

    companion object {
        /**
         * This is the half second between the periodic position reports, which run while the
         * service lives.
         */
        private const val POSITION_INTERVAL_MS = 500L
    }
}
