/*
 * Each constant pairs a display name, a Media3 CommandButton icon and the Player command the
 * button sends. toButton builds a new CommandButton from those three on each call.
 */
package app.media.notification

import androidx.media3.common.Player
import androidx.media3.session.CommandButton

/**
 * The notification buttons that MediaNotificationProvider places around play/pause.
 */
enum class MediaButtonType(
    private val displayName: String,
    private val icon: Int,
    private val playerCommand: Int
) {
    PREVIOUS("Previous", CommandButton.ICON_PREVIOUS, Player.COMMAND_SEEK_TO_PREVIOUS),
    /**
     * SEEK_BACK and SEEK_FORWARD jump within the current item; PREVIOUS and NEXT use the
     * item-level seek commands.
     */
    REWIND("Rewind", CommandButton.ICON_SKIP_BACK, Player.COMMAND_SEEK_BACK),
    FORWARD("Forward", CommandButton.ICON_SKIP_FORWARD, Player.COMMAND_SEEK_FORWARD),
    NEXT("Next", CommandButton.ICON_NEXT, Player.COMMAND_SEEK_TO_NEXT);

    fun toButton(): CommandButton =
        CommandButton.Builder(icon)
            .setDisplayName(displayName)
            .setPlayerCommand(playerCommand)
            .build()
}
