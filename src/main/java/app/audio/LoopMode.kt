package app.audio

/**
 * Whether the queue starts again from its first item after the last one.
 */
enum class LoopMode {
    /**
     * REPEAT_OFF stops after the last item; REPEAT_ALL wraps to the first.
     */
    REPEAT_OFF,
    REPEAT_ALL
}
