package providers

import audio.AudioAdProvider

/**
 * Builds the audio ad provider once ads are initialised and enabled.
 */
fun interface AdProvider {
    /**
     * Because this is a fun interface, a plain lambda can implement it.
     */
    fun create(): AudioAdProvider
}
