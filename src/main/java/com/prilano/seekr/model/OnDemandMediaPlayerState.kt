/*
 * Narrows the base player state to on-demand media and playback, adding position and previous/next
 * availability.
 */
package com.prilano.seekr.model

data class OnDemandMediaPlayerState(
    override val currentMedia: OnDemandPlayableMedia,
    override val playbackState: OnDemandPlaybackState,
    val playbackPosition: PlaybackPosition,
    val hasPrevious: Boolean,
    val hasNext: Boolean
) : MediaPlayerState(currentMedia, playbackState)
