/*
 * Turns the player's millisecond progress into a seconds-based PlaybackPosition and adds a
 * validity check that accepts null.
 */
package com.prilano.seekr.model

import app.audio.PlaybackProgress
import kotlin.time.DurationUnit
import kotlin.time.toDuration

val PlaybackProgress.toSeconds: PlaybackPosition
    get() {
        // inWholeSeconds truncates, so 1999 ms becomes 1 second.
        val startPositionSec = this.positionMs.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds.toInt()
        val durationSec = this.durationMs.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds.toInt()

        return PlaybackPosition(
            currentPositionSec = startPositionSec,
            totalDurationSec = durationSec
        )
    }

/**
 * A null position counts as invalid.
 */
fun PlaybackPosition?.isValid() = this?.isValid() == true
