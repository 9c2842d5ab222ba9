/*
 * Models the three live playback phases, each fixing the control button the UI shows: loading
 * while buffering, stop while playing, play when stopped.
 */
package com.prilano.seekr.model

sealed class LivePlaybackState : PlaybackState {

    data object Buffering : LivePlaybackState() {
        override val uiControlButtonState: PlaybackButtonState.Loading = PlaybackButtonState.Loading
    }

    data object Playing : LivePlaybackState() {
        override val uiControlButtonState: PlaybackButtonState.Stop = PlaybackButtonState.Stop
    }

    data object Stopped : LivePlaybackState() {
        override val uiControlButtonState: PlaybackButtonState.Play = PlaybackButtonState.Play
    }
}
