/*
 * Wraps the mobile SDK for setup, ECID lookup, event sending and debug sessions. initialize
 * suspends until extension registration calls back, and only then applies the app ID. Experience
 * events flatten an event plus extra payloads into one XDM map. Two private callbacks turn SDK
 * callbacks into coroutine resumption.
 */
package analytics2

import analytics.AnalyticsEvent2
import analytics.EventPayload
import android.app.Application
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.ExperienceEvent
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.edge.consent.Consent
import com.adobe.marketing.mobile.edge.identity.Identity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AdobeTracker {
	// --- Merge event data ---
	fun mergeEventData(event: AnalyticsEvent2, vararg context: EventPayload): Map<String, Any?> {
		// The event's map is copied rather than mutated, and payloads are applied in argument
		// order, so a later key wins: event {"a"=1} with context {"a"=2} yields {"a"=2}.
		val merged = event.getEventData().toMutableMap()
		context.forEach {
			merged.putAll(it.getEventData())
		}
		return merged
	}
	
	/**
	 * Suspends until the identity callback delivers the ECID, which may be null.
	 */
	suspend fun fetchExperienceCloudId(): String? = suspendCoroutine { cont ->
		Identity.getExperienceCloudId(EcidCallback(cont))
	}
	
	suspend fun initialize(context: Application, appId: String) {
		suspendCoroutine { cont ->
			MobileCore.setApplication(context)
			MobileCore.setLogLevel(LoggingMode.DEBUG)
			MobileCore.registerExtensions(
				listOf(
					Signal.EXTENSION,
					Lifecycle.EXTENSION,
					Analytics.EXTENSION,
					UserProfile.EXTENSION,
					Consent.EXTENSION,
					Identity.EXTENSION,
					Edge.EXTENSION,
					Assurance.EXTENSION
				),
				ConfigCallback(appId, cont)
			)
		}
	}
	
	fun sendExperienceEvent(event: AnalyticsEvent2, vararg extraData: EventPayload) {
		val payload = mergeEventData(event, *extraData)
		val xdmEvent = ExperienceEvent.Builder().setXdmSchema(payload).build()
		// No response callback is passed, so Edge responses are not observed here.
		Edge.sendEvent(xdmEvent, null)
	}
	
	fun startAssuranceSession(sessionUrl: String) {
		Assurance.startSession(sessionUrl)
	}
	
	// --- Callbacks ---
	private class EcidCallback(private val continuation: Continuation<String?>) : AdobeCallback<String?> {
		override fun call(ecid: String?) {
			continuation.resume(ecid)
		}
	}
	
	private class ConfigCallback(private val appId: String, private val continuation: Continuation<Unit>) : AdobeCallback<Any?> {
		override fun call(o: Any?) {
			// Configuring inside the registration callback means the app ID is applied only after
			// the listed extensions are registered, and resuming afterwards lets initialize
			// return.
			MobileCore.configureWithAppID(appId)
			continuation.resume(Unit)
		}
	}
}
