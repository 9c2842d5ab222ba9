/*
 * Feeds previews one sample per on-demand playback state, in the order listed. The timed states
 * share a 3725-second total, which is 1 hour, 2 minutes and 5 seconds.
 */
package app.common.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.PlaybackPosition

/** One preview per on-demand playback state. */
class OnDemandPlaybackStateProvider : PreviewParameterProvider<OnDemandPlaybackState> {
    /**
     * Positions of 125 and 1800 seconds show early and middle progress; Buffering and Completed
     * take no arguments.
     */
    override val values = sequenceOf(
        OnDemandPlaybackState.NotStarted(totalDurationSec = 3725),
        OnDemandPlaybackState.Playing(PlaybackPosition(currentPositionSec = 125, totalDurationSec = 3725)),
        OnDemandPlaybackState.Paused(PlaybackPosition(currentPositionSec = 1800, totalDurationSec = 3725)),
        OnDemandPlaybackState.Buffering,
        OnDemandPlaybackState.Completed,
    )
}
