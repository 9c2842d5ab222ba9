/*
 * Base for resumable media, adding publish date, duration and a saved position; each subclass
 * decides completion, which controls where playback starts.
 */
package com.prilano.seekr.model

import app.audio.Image as Image2
import app.time.ContestSettings

sealed class OnDemandPlayableMedia(
    id: Int,
    name: String,
    description: String?,
    image: Image2,
    audioUrl: String,
    genreNames: List<String>,
    primaryColor: String,
    secondaryColor: String,
    open val datePublished: ContestSettings,
    open val durationInSec: Int,
    open val savedPlaybackPosition: PlaybackPosition
) : PlayableMedia(id, name, description, image, audioUrl, genreNames, primaryColor, secondaryColor) {

    abstract fun isCompleted() : Boolean

    // Completed media starts again from the beginning
    val startPositionSec: Int
        get() = if (isCompleted()) 0 else savedPlaybackPosition.currentPositionSec
    /**
     * Requires a valid saved position at zero seconds, so an invalid saved position never counts
     * as not started.
     */
    fun isNotStarted() =
        savedPlaybackPosition.isValid() && (savedPlaybackPosition.currentPositionSec == 0)

}
