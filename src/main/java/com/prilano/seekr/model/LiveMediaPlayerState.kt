/*
 * A player state whose playback state is narrowed to LivePlaybackState, passing both values up to
 * MediaPlayerState.
 */
package com.prilano.seekr.model

data class LiveMediaPlayerState(
    override val currentMedia: PlayableMedia,
    override val playbackState: LivePlaybackState
) : MediaPlayerState(
    currentMedia = currentMedia,
    playbackState = playbackState
)
