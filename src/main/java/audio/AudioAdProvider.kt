package audio

/**
 * Supplies the ads played in the audio stream.
 */
interface AudioAdProvider
