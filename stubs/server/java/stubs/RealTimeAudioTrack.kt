package stubs

import android.media.AudioTrack
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioTrack

/**
 * A stand-in for the device's audio output, which Robolectric has none of: an AudioTrack that plays
 * what is written to it at real time. Robolectric's own AudioTrack counts everything written as
 * played at once, so ExoPlayer would run through the media faster than it plays.
 */
@Implements(AudioTrack::class)
class RealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedFrames = 0L
    private var playingSinceNs = 0L

    @Implementation
    override fun play() {
        super.play()
        if (playingSinceNs == 0L) playingSinceNs = System.nanoTime()
    }

    @Implementation
    protected fun pause() {
        playedFrames = framesPlayed()
        playingSinceNs = 0L
        Shadow.directlyOn<Any?, AudioTrack>(track, AudioTrack::class.java, "pause")
    }

    @Implementation
    override fun flush() {
        super.flush()
        // Unlike Android, where flush while playing does nothing, this stub restarts the head from
        // zero mid-play.
        playedFrames = 0L
        if (playingSinceNs != 0L) playingSinceNs = System.nanoTime()
    }

    /** The head never passes what was written: that is all the device has to play. */
    @Implementation
    override fun getPlaybackHeadPosition(): Int =
        minOf(super.getPlaybackHeadPosition().toLong(), framesPlayed()).toInt()

    private fun framesPlayed(): Long =
        playedFrames + if (playingSinceNs == 0L) 0L else (System.nanoTime() - playingSinceNs) * track.sampleRate / 1_000_000_000L
}
