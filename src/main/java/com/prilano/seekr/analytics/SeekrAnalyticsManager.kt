/*
 * Connects the tracker to the app. init starts the tracker with a key that CryptoManager decrypts
 * from KeyProvider. It then saves the cloud ID, the device description, the app version and the
 * advertising ID to AnalyticsDataStore. Events go to the tracker on coroutines launched in this
 * class's own scope, which logs failures through Timber. init does nothing unless the Context is
 * an Application.
 */
package com.prilano.seekr.analytics

import com.prilano.seekr.analytics.data.event.AnalyticsEvent
import analytics.EventPayload
import analytics2.AdobeTracker
import android.app.Application
import android.content.Context
import app.ads.AdsManager
import device.info.DeviceInfo
import keys.KeyProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import crypto.CryptoManager
import timber.log.Timber

class SeekrAnalyticsManager(
    private val adobeAnalyticsManager: AdobeTracker,
    private val analyticsDataStore: AnalyticsDataStore,
    private val advertisingManager: AdsManager,
    private val deviceManager: DeviceInfo,
    private val cryptoManager: CryptoManager,
    private val context: Context
) : CoroutineScope {

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable)
    }
    /**
     * The getter creates a new SupervisorJob on every access, so each launch has its own parent
     * job.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Default + exceptionHandler

    private fun getDeviceInformation(): String {
        // The fields are joined in order, for example
        // manufacturer|sdk|appVersion|model|android|na|deviceType. Any parser depends on this
        // field order.
        val deviceArray = listOf(
            deviceManager.manufacturer,
            deviceManager.sdkVersion,
            deviceManager.appVersion,
            deviceManager.model,
            "android",
            "na",
            deviceManager.deviceType
        )
        return deviceArray.joinToString("|")
    }

    private fun initAnalyticsDataStore() {
        // The four writes run in order, after init has already returned.
        launch {
            analyticsDataStore[AnalyticsKey.ECID] = adobeAnalyticsManager.fetchExperienceCloudId()
            analyticsDataStore[AnalyticsKey.DeviceInfo] = getDeviceInformation()
            analyticsDataStore[AnalyticsKey.AppVersion] = deviceManager.appVersion
            // This cast holds only because init calls this method after checking that context is
            // an Application.
            analyticsDataStore[AnalyticsKey.GAID] = advertisingManager.fetchAdvertisingId(context as Application)
        }
    }

    suspend fun init() {
        if(context is Application) {
            adobeAnalyticsManager.initialize(context, cryptoManager.decrypt(KeyProvider.get()))
            initAnalyticsDataStore()
        }
    }

    /**
     * This returns at once. The send runs later on Dispatchers.Default.
     */
    fun sendEvent(event: AnalyticsEvent, vararg extraData: EventPayload) {
        launch {
            adobeAnalyticsManager.sendExperienceEvent(event, *extraData)
        }
    }

    /**
     * Unlike sendEvent, this call runs synchronously on the caller's thread.
     */
    fun startSession(sessionUrl: String) {
        adobeAnalyticsManager.startAssuranceSession(sessionUrl)
    }
}
