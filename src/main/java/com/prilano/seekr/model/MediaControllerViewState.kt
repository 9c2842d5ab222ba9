/*
 * Snapshot the media controller renders; previous and next default to enabled, position to absent.
 */
package com.prilano.seekr.model

data class MediaControllerViewState(
    val isOnDemand: Boolean,
    val playbackButtonState: PlaybackButtonState,
    val playbackPosition: PlaybackPosition? = null,
    val hasPrevious: Boolean = true,
    val hasNext: Boolean = true
)
