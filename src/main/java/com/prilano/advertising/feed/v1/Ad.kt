/*
 * Describes one ad entry decoded with kotlinx.serialization, where type, clickable, cap and
 * frequency are read from their serialized keys and take their defaults when absent. The
 * @Transient fields are skipped by the serializer and are set on the instance afterwards. The
 * is... checks classify a type string passed in against AdType values and never read this object's
 * own fields.
 */
package com.prilano.advertising.feed.v1

import com.prilano.advertising.feed.AdSize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
  data class Ad(
    @SerialName("type") val type: String? = null,
    @SerialName("clickable") val clickable: Boolean? = false,
    @SerialName("cap") var cap: Int = 100,
    @SerialName("frequency") val frequency: Int = 0
) {
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    @Transient lateinit var adUnitId: String
    @Transient var capUsed = 0
    @Transient var adSize: List<AdSize>? = null
    @Transient var adType: String? = null
    @Transient var screenName: String? = null


    /**
     * Also runs when an instance is decoded, so a serialized cap of 0 becomes 100; negative caps
     * are kept as they are.
     */
    init {
        // A cap of 0 means "not set"; fall back to the default cap.
        if (cap == 0) {
            cap = 100
        }
    }



    fun isInterstitialAd(adType: String?): Boolean {
        val result = adType.isNullOrEmpty() == false && adType == AdType.INTERSTITIAL.value
        return result
    }

    fun isNativeAd(adType: String?): Boolean {
        // Accepts all three native variants, so it is true whenever isNativeContentAd or
        // isNativeInstallAd is true for the same string.
        val result = adType.isNullOrEmpty() == false && (adType == AdType.NATIVE_CONTENT.value || adType == AdType.NATIVE_INSTALL.value || adType == AdType.NATIVE_MULTI.value)
        return result
    }

    fun isNativeContentAd(adType: String?): Boolean {
        val result = adType.isNullOrEmpty() == false && adType == AdType.NATIVE_CONTENT.value
        return result
    }

    fun isNativeInstallAd(adType: String?): Boolean {
        val result = adType.isNullOrEmpty() == false && adType == AdType.NATIVE_INSTALL.value
        return result
    }

    fun isStandardAd(adType: String?): Boolean {
        val result = adType.isNullOrEmpty() == false && adType == AdType.STANDARD.value
        return result
    }


    fun isVideoAd(adType: String?): Boolean {
        val result = adType.isNullOrEmpty() == false && adType == AdType.VIDEO.value
        return result
    }
}
