package app.audio

/**
 * Events the player reports through AudioPlayer.
 */
enum class PlaybackEvent {
    /**
     * The only event, so a when over this enum has one branch.
     */
    MEDIA_CHANGED
}
