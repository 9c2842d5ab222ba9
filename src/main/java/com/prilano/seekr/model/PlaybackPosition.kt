/*
 * Seconds-based progress of on-demand playback.
 */
package com.prilano.seekr.model

data class PlaybackPosition(
    val currentPositionSec: Int,
    val totalDurationSec: Int
) {
    companion object {
        fun defaultFor(media: OnDemandPlayableMedia) = PlaybackPosition(0, media.durationInSec)
    }

    fun isValid() = currentPositionSec >= 0 && totalDurationSec > 0

    /**
     * Invalid positions report 0 remaining; 30 of 300 seconds gives 270.
     */
    fun getRemainingTimeSec(): Int = if (isValid()) {
        totalDurationSec.minus(currentPositionSec)
    } else 0
}
