/*
 * Pairs the current media with its playback state; INITIAL starts as an empty station that is
 * buffering.
 */
package com.prilano.seekr.model

sealed class MediaPlayerState(
    open val currentMedia: PlayableMedia,
    open val playbackState: PlaybackState
) {

    companion object {
        val INITIAL = LiveMediaPlayerState(
            currentMedia = Station.EMPTY,
            playbackState = LivePlaybackState.Buffering
        )
    }
}
