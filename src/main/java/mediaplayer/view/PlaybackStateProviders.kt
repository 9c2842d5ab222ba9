/*
 * Supplies fixed sample states to Compose previews through PreviewParameterProvider. A preview
 * bound to one of these providers is drawn once per value, in sequence order. The first two
 * providers cover the playback state models, the next two cover the play button for live and
 * on-demand media, and the last one covers the whole controller.
 */
package mediaplayer.view

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.prilano.seekr.model.LivePlaybackState
import com.prilano.seekr.model.MediaControllerViewState
import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.PlaybackButtonState
import com.prilano.seekr.model.PlaybackPosition

/** Preview states of the player's views. */
class LivePlaybackStateProvider : PreviewParameterProvider<LivePlaybackState> {
    /**
     * Three live states, so a preview bound here renders three times.
     */
    override val values = sequenceOf(LivePlaybackState.Playing, LivePlaybackState.Stopped, LivePlaybackState.Buffering)
}

class OnDemandPlaybackStateProvider : PreviewParameterProvider<OnDemandPlaybackState> {
    /**
     * Playing and Paused share the same position, so those two previews differ only in state.
     * NotStarted carries the same 300 as the positions.
     */
    override val values = sequenceOf(
        OnDemandPlaybackState.Playing(PlaybackPosition(30, 300)),
        OnDemandPlaybackState.Paused(PlaybackPosition(30, 300)),
        OnDemandPlaybackState.Buffering,
        OnDemandPlaybackState.NotStarted(300),
        OnDemandPlaybackState.Completed,
    )
}

class PlaybackButtonStateLiveProvider : PreviewParameterProvider<PlaybackButtonState> {
    override val values = sequenceOf(PlaybackButtonState.Play, PlaybackButtonState.Stop, PlaybackButtonState.Loading)
}

/**
 * This set matches the live set above, except that Pause replaces Stop.
 */
class PlaybackButtonStateOnDemandProvider : PreviewParameterProvider<PlaybackButtonState> {
    override val values = sequenceOf(PlaybackButtonState.Play, PlaybackButtonState.Pause, PlaybackButtonState.Loading)
}

class MediaControllerViewStateProvider : PreviewParameterProvider<MediaControllerViewState> {
    /**
     * Only the on-demand entry passes a playbackPosition; the live entry relies on the
     * constructor's default for it.
     */
    override val values = sequenceOf(
        MediaControllerViewState(isOnDemand = false, playbackButtonState = PlaybackButtonState.Stop),
        MediaControllerViewState(isOnDemand = true, playbackButtonState = PlaybackButtonState.Pause, playbackPosition = PlaybackPosition(30, 300)),
    )
}
