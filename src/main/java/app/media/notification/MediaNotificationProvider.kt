package app.media.notification

import android.content.Context
import h4.b_2
import h4.g6_2
import h4.m_2
import h4.q6_2
import k0.i_2
import z9.w_2

/**
 * Notification provider that reorders the notification buttons when a
 * play/pause button is present:
 *
 *   [Previous]  [Rewind]  [Play/Pause]  [Forward]  [Next]
 *
 * Only buttons already present in the given media buttons are kept.
 */
class MediaNotificationProvider(context: Context) : m_2(context) {
    /**
     * When no Play or Pause button exists, the given buttons pass through unchanged.
     */
    override fun e(
        mediaSession: q6_2,
        mediaButtons: w_2<b_2>,
        builder: i_2.e_2,
        actionFactory: g6_2.a_2,
    ): IntArray {
        // Find the play/pause button; the buttons are only reordered around it
        val playPause = mediaButtons.firstOrNull {
            // Buttons are matched by their display name, so only these exact names count.
            it.v == "Pause" || it.v == "Play"
        }

        val customLayout = if (playPause != null) {
            val result = w_2.C()

            // Previous
            if (mediaButtons.any { it.v == "Previous" }) {
                // Previous, Rewind, Forward and Next are rebuilt from MediaButtonType rather than
                // reused from the input list.
                result.a(MediaButtonType.PREVIOUS.toButton())
            }
            // Rewind
            if (mediaButtons.any { it.v == "Rewind" }) {
                result.a(MediaButtonType.REWIND.toButton())
            }
            // Play/Pause
            result.a(playPause)
            // Forward
            if (mediaButtons.any { it.v == "Forward" }) {
                result.a(MediaButtonType.FORWARD.toButton())
            }
            // Next
            if (mediaButtons.any { it.v == "Next" }) {
                result.a(MediaButtonType.NEXT.toButton())
            }

            // Builds the list in fixed order; absent buttons are skipped, so two inputs give at
            // most three.
            result.k()
        } else {
            mediaButtons
        }

        return super.e(mediaSession, customLayout, builder, actionFactory)
    }
}
