/*
 * Picks an analytics event from the stopped flag and the audio category, sends it through the
 * service's analytics manager if one was built, and then resets the shared audio state to NONE.
 */
package mediaplayer

import app.audio.AudioCategory
import audio.AudioStateValue
import com.prilano.seekr.analytics.data.event.AudioOrigin
import com.prilano.seekr.model.PlayableMedia

internal class AnalyticsEventSender(
    private val isStopped: Boolean,
    private val category: AudioCategory,
    private val mediaPlayerService: MediaPlayerService,
    private val media: PlayableMedia,
    private val origin: AudioOrigin
) {
    suspend fun sendEvent() {
        // On-demand event for stopped or non-live audio, live stream stop event otherwise
        val event = if (isStopped || category != AudioCategory.LIVE) {
            // Not stopped with a non-live category gives a start event with flag false, while
            // stopped with ON_DEMAND gives flag true.
            if (isStopped.not() && category != AudioCategory.LIVE) {
                mediaPlayerService.onDemandStartEventFactory(media, category, origin, false)
            } else if (isStopped && category == AudioCategory.ON_DEMAND) {
                mediaPlayerService.onDemandStartEventFactory(media, category, origin, true)
            } else {
                // Reached when stopped with LIVE or with any category other than ON_DEMAND, so no
                // event is sent.
                null
            }
        } else {
            mediaPlayerService.liveStreamStopEventFactory(media, category, origin)
        }

        // The audio state is reset even when no event was sent.
        event?.let { mediaPlayerService.analyticsManager.sendEvent(it) }

        // Update audio state
        mediaPlayerService.audioStateHolder.update(AudioStateValue.NONE)
    }
}
