package com.prilano.seekr.model

/**
 * Container object, for On Demand content, to keep track of On Demand media alongside its playback state.
 */
data class StatefulOnDemandMedia(
    val media: OnDemandPlayableMedia,
    val playbackState: PlaybackState,
) {
    // Compares only the media items, ignoring the playback state.
    fun isSameAs(media: OnDemandPlayableMedia): Boolean = this.media.isSameAs(media)
}
