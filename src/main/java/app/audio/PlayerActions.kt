package app.audio

/**
 * The commands sent through AudioPlayer to the player service. PauseAction toggles between pause
 * and play, as a play/pause button does.
 */
data object PauseAction : PlayerCommand()

data object NextAction : PlayerCommand()

data object PreviousAction : PlayerCommand()

data object StopAction : PlayerCommand()

/**
 * Position in whole seconds, not milliseconds as in PlaybackProgress.
 */
data class SeekAction(val seconds: Long) : PlayerCommand()
