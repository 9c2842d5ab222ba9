/*
 * Keeps process-wide advertising state in a singleton and reads the device advertising identifier
 * from Google Play services. fetchAdvertisingId returns an empty string in three cases: tracking
 * is limited, no ID is present, or the lookup throws. isAdsEnabled and isDemoMode read the
 * configuration, the feed and the initialized flag, which AudioAdProviderFactory also checks
 * before it builds a provider.
 */
package app.ads

import android.app.Application
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.prilano.advertising.config.AdConfigurationMode
import com.prilano.advertising.config.AdvertisingConfiguration
import com.prilano.advertising.feed.Feed
import providers.AdProvider
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

object AdsManager {
    suspend fun fetchAdvertisingId(app: Application): String {
        var result = ""
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(app).apply {
                if (isLimitAdTrackingEnabled) {
                    Log.d(TAG, "Limit Ad Tracking is enabled by the user, setting ad ID to \"\"")
                    // Because apply is inline, this return leaves fetchAdvertisingId itself and
                    // skips the final log.
                    return ""
                }

                Log.d(TAG, "Limit Ad Tracking disabled; ad ID value: $id")
                result = id ?: ""
            }
        } catch (e: GooglePlayServicesNotAvailableException) {
            Log.d(TAG, "GooglePlayServicesNotAvailableException while retrieving the advertising identifier ${e.localizedMessage}")
        } catch (ioe: IOException) {
            Log.d(TAG, "IOException while retrieving the advertising identifier ${ioe.localizedMessage}")
        }

        Log.d(TAG, "Returning ad ID value: $result")
        return result
    }

    val TAG: String? = AdsManager::class.java.simpleName
    /**
     * Must be assigned before audioAdProvider is first read while initialized, not in demo mode
     * and with ads enabled; otherwise reading this lateinit property throws.
     */
    lateinit var dynamicAudioAdProviderFactory: AdProvider
    var configuration: AdvertisingConfiguration? = null
    val initialized = AtomicBoolean(false)
    var feed: Feed? = null
    var adCache: Map<*, *> = mutableMapOf<Any?, Any?>()
    var adRegistry: Map<*, *> = mutableMapOf<Any?, Any?>()
    /**
     * Each lazy value is computed once on first read and then cached, so audioAdProvider stays
     * null for good if it is first read before setup.
     */
    val adMap by lazy(DefaultAdMapProvider)
    val audioAdProvider by lazy(AudioAdProviderFactory)

    /**
     * Yields true only when the feed is non-null and its setting has adswizzDisabled false; a null
     * feed or a null setting gives false.
     */
    fun isAdsEnabled() =
        if (!isDemoMode() || initialized.get() || (feed != null)) {
            feed?.getSetting()?.adswizzDisabled?.not() ?: false
        } else {
            false
        }

    fun isDemoMode() = (configuration?.adConfigurationMode == AdConfigurationMode.DEMO)
}
