/*
 * Builds the audio ad provider only when AdsManager is initialized, not in demo mode and has ads
 * enabled; otherwise it returns null.
 */
package app.ads

import audio.AudioAdProvider

object AudioAdProviderFactory : () -> AudioAdProvider? {

    fun createAdProvider(): AudioAdProvider? =
        if (AdsManager.initialized.get() && !AdsManager.isDemoMode() &&
                AdsManager.isAdsEnabled()) {
            AdsManager.dynamicAudioAdProviderFactory.create()
        } else {
            null
        }

    override fun invoke(): AudioAdProvider? = createAdProvider()
}
