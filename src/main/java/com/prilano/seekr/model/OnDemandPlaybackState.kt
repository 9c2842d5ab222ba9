/*
 * Closed set of on-demand playback states, each fixing the UI control button: Play when not
 * started, paused or completed, Pause while playing, Loading while buffering.
 */
package com.prilano.seekr.model

sealed class OnDemandPlaybackState : PlaybackState {
    /**
     * Carries total duration instead of a position, since playback has not begun.
     */
    data class NotStarted(val totalDurationSec: Int) : OnDemandPlaybackState() {
        override val uiControlButtonState: PlaybackButtonState.Play = PlaybackButtonState.Play
    }

    /**
     * Holds the current position so the UI can show progress while playing.
     */
    data class Playing(val currentPosition: PlaybackPosition) : OnDemandPlaybackState() {
        override val uiControlButtonState: PlaybackButtonState.Pause = PlaybackButtonState.Pause
    }

    data object Buffering : OnDemandPlaybackState() {
        override val uiControlButtonState: PlaybackButtonState.Loading = PlaybackButtonState.Loading
    }

    data class Paused(
        val pausedPosition: PlaybackPosition
    ) : OnDemandPlaybackState() {
        override val uiControlButtonState: PlaybackButtonState.Play = PlaybackButtonState.Play
    }

    data object Completed : OnDemandPlaybackState() {
        override val uiControlButtonState: PlaybackButtonState.Play = PlaybackButtonState.Play
    }

}
