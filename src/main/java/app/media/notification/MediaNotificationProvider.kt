package app.media.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList

/**
 * Notification provider that reorders the notification buttons when a
 * play/pause button is present:
 *
 *   [Previous]  [Rewind]  [Play/Pause]  [Forward]  [Next]
 *
 * Only buttons already present in the given media buttons are kept.
 */
class MediaNotificationProvider(context: Context) : DefaultMediaNotificationProvider(context) {
    /**
     * When no Play or Pause button exists, the given buttons pass through unchanged.
     */
    override fun addNotificationActions(
        mediaSession: MediaSession,
        mediaButtons: ImmutableList<CommandButton>,
        builder: NotificationCompat.Builder,
        actionFactory: MediaNotification.ActionFactory,
    ): IntArray {
        // Find the play/pause button; the buttons are only reordered around it
        val playPause = mediaButtons.firstOrNull {
            // Buttons are matched by their display name, so only these exact names count.
            it.displayName == "Pause" || it.displayName == "Play"
        }

        val customLayout = if (playPause != null) {
            val result = ImmutableList.builder<CommandButton>()

            // Previous
            if (mediaButtons.any { it.displayName == "Previous" }) {
                // Previous, Rewind, Forward and Next are rebuilt from MediaButtonType rather than
                // reused from the input list.
                result.add(MediaButtonType.PREVIOUS.toButton())
            }
            // Rewind
            if (mediaButtons.any { it.displayName == "Rewind" }) {
                result.add(MediaButtonType.REWIND.toButton())
            }
            // Play/Pause
            result.add(playPause)
            // Forward
            if (mediaButtons.any { it.displayName == "Forward" }) {
                result.add(MediaButtonType.FORWARD.toButton())
            }
            // Next
            if (mediaButtons.any { it.displayName == "Next" }) {
                result.add(MediaButtonType.NEXT.toButton())
            }

            // Builds the list in fixed order; absent buttons are skipped, so two inputs give at
            // most three.
            result.build()
        } else {
            mediaButtons
        }

        return super.addNotificationActions(mediaSession, customLayout, builder, actionFactory)
    }
}
