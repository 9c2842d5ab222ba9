/*
 * Runs startup for the main screen: on construction it reads the first config result from the
 * repository, stores its URLs and minimum build number, raises a force-update flag, syncs
 * highlights and initialises analytics. In parallel, a one-second minimum delay decides when
 * loading ends and launch and user events are sent. Loading and force-update state are exposed as
 * read-only state flows. A later update action reads the stored force-update URL to open the Play
 * Store, and a matching deep link starts an analytics session.
 */
package com.prilano.seekr.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilano.seekr.analytics.SeekrAnalyticsManager
import com.prilano.seekr.analytics.factory.LaunchAnalyticsEventFactory
import com.prilano.seekr.analytics.factory.UserAnalyticsEventFactory
import com.prilano.seekr.model.Config
import app.config.ConfigDataStore
import app.config.ForceUpdateUrlKey
import app.config.MinBuildNumberKey
import app.config.PrivacyPolicyUrlKey
import app.config.SocialMediaFacebookUrlKey
import app.config.SocialMediaInstagramUrlKey
import app.config.SocialMediaTiktokUrlKey
import app.config.SocialMediaXTwitterUrlKey
import app.config.SocialMediaYoutubeUrlKey
import app.config.TermsAndConditionsUrlKey
import main.MainRepository
import app.highlights.HighlightsManager
import mediaplayer.MediaPlayerService
import app.ui.action.UiAction
import app.ui.action.UpdateAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber

class MainViewModel(
    private val configDataStore: ConfigDataStore,
    private val mediaPlayerService: MediaPlayerService,
    private val mainRepository: MainRepository,
    private val seekrAnalyticsManager: SeekrAnalyticsManager,
    private val launchAnalyticsEventFactory: LaunchAnalyticsEventFactory,
    private val highlightsService: HighlightsManager,
    private val userAnalyticsEventFactory: UserAnalyticsEventFactory,
    private val context: Context
) : ViewModel() {

    /**
     * Starts true so the UI shows loading from the first frame; only initialize sets it to false.
     */
    private val loadingState = MutableStateFlow(true)
    val loadingFlow = loadingState.asStateFlow()

    /**
     * Only checkForceUpdate sets this, and only to true; nothing here resets it.
     */
    private val forceUpdateState = MutableStateFlow(false)
    val forceUpdateFlow = forceUpdateState.asStateFlow()

    init {
        initialize()
    }

    // Starts an analytics session when opened through the Adobe Assurance deep link
    fun handleDeepLink(intent: Intent?) {
        // A null intent or null data becomes the text "null", which parses to a Uri with no
        // scheme, so the check below fails and no session starts.
        val uri = intent?.data.toString().toUri()
        if (uri.isAssuranceUri()) {
            seekrAnalyticsManager.startSession(uri.toString())
        }
    }

    // Matches seekr://app/adobe/assurance
    private fun Uri.isAssuranceUri(): Boolean {
        return scheme == "seekr"
                && host == "app"
                && path == "/adobe/assurance"
    }

    /**
     * Only UpdateAction is handled; any other action is logged as an error and otherwise ignored.
     */
    fun onUiAction(uiAction: UiAction) {
        when (uiAction) {
            is UpdateAction -> launchPlayStore()
            else -> Timber.tag("OnAction").e("${uiAction::class.java.simpleName} not supported")
        }
    }

    private fun launchPlayStore() {
        viewModelScope.launch {
            // Takes the value stored at this moment; if none was saved, the let block is skipped
            // and nothing opens.
            val updateUrl = configDataStore.get(ForceUpdateUrlKey.instance).first()
            updateUrl?.let {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                        .setData(updateUrl.toUri())
                        .setPackage("com.android.vending")
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // With the package fixed to the Play Store app, a device without it throws on
                    // start, which the catch logs instead of crashing.
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Timber.e("Failed to launch play store: ${e.localizedMessage}")
                }
            }
        }
    }

    fun releasePlayer() {
        mediaPlayerService.release()
    }

    private fun loadHighlights() {
        viewModelScope.launch {
            highlightsService.syncHighlights()
        }
    }

    // If the minBuildNumber from the config is greater than this app's build number,
    // a forced update to the latest version in the Google Play Store is flagged
    private fun checkForceUpdate(config: Config) {
        // For example, a minBuildNumber of 517 raises the flag, while 516 or lower leaves it
        // unchanged.
        if (config.minBuildNumber > 516) {
            forceUpdateState.value = true
        }
    }

    /**
     * Each set suspends in turn, so every value is written before fetchConfig calls
     * checkForceUpdate.
     */
    private suspend fun saveSocialUrls(config: Config) {
        configDataStore.set(MinBuildNumberKey.instance, config.minBuildNumber)
        configDataStore.set(SocialMediaFacebookUrlKey.instance, config.socialMediaFacebookUrl)
        configDataStore.set(SocialMediaXTwitterUrlKey.instance, config.socialMediaXTwitterUrl)
        configDataStore.set(SocialMediaInstagramUrlKey.instance, config.socialMediaInstagramUrl)
        configDataStore.set(SocialMediaYoutubeUrlKey.instance, config.socialMediaYoutubeUrl)
        configDataStore.set(SocialMediaTiktokUrlKey.instance, config.socialMediaTiktokUrl)

        configDataStore.set(TermsAndConditionsUrlKey.instance, config.termsAndConditionsUrl)
        configDataStore.set(PrivacyPolicyUrlKey.instance, config.privacyPolicyUrl)

        // The Play Store redirect for a forced update reads this url
        configDataStore.set(ForceUpdateUrlKey.instance, config.forceUpdateUrl)
    }

    private suspend fun fetchConfig() {
        // Only the first emission is used; on failure nothing is stored and the force-update flag
        // stays false.
        mainRepository.configFlow().first()
            .onSuccess { config ->
                saveSocialUrls(config)
                checkForceUpdate(config)
            }.onFailure { failure ->
                Timber.tag("CONFIG").e(failure.localizedMessage)
            }
    }

    private fun initialize() {
        viewModelScope.launch {
            // Runs as a sibling of the delay below, so slow config loading does not hold up the
            // end of loading.
            launch {
                fetchConfig()
                // loadHighlights starts its own coroutine, so analytics init does not wait for the
                // sync.
                loadHighlights()
                seekrAnalyticsManager.init()
            }

            val minDelay = launch {
                delay(1.seconds)
            }

            // Only the delay is joined, so loading ends after about one second whether or not the
            // config job has finished.
            minDelay.join()

            loadingState.value = false

            seekrAnalyticsManager.sendEvent(launchAnalyticsEventFactory())
            seekrAnalyticsManager.sendEvent(userAnalyticsEventFactory())
        }
    }

    companion object
}
