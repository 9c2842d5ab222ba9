package app.audio

/**
 * Where the player is in the current item, and how long the item is, in milliseconds.
 */
data class PlaybackProgress(
    val positionMs: Long,
    val durationMs: Long
)
