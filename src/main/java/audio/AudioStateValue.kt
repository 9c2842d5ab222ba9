package audio

/** The audio state the playback service sets on its state holder: NONE, nothing is playing. */
enum class AudioStateValue { NONE }
