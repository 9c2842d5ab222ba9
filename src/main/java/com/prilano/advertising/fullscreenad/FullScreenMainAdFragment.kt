/*
 * Shows a full-screen dialog ad chosen from the campaigns saved in preferences. Once the view
 * exists, a coroutine asks AdViewModel for the active campaign. It plays that campaign's local
 * video when video ads are enabled and the file is present; otherwise it shows the saved mobile
 * image. In the image branch, a tracking pixel is fired, and the dialog either dismisses at once
 * (image missing) or after the campaign's viewable time. The video path keeps the MediaPlayer in a
 * field so the mute toggle, the completion listener and the close button can all act on it.
 */
package com.prilano.advertising.fullscreenad

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.prilano.advertising.fullscreenad.utils.AdSharedPreferenceUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.prilano.seekr.R
import com.prilano.advertising.fullscreenad.model.Campaign
import com.prilano.advertising.fullscreenad.utils.CampaignGlobal
import com.prilano.advertising.fullscreenad.utils.CountdownCloseButtonDrawable
import databinding.FragmentFullscreenMainAdBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date
import androidx.core.content.ContextCompat
import timber.log.Timber

// Suspends until Glide reports that the image was shown or failed to load
suspend fun ImageView.load(file: File) {
    // Captured because inside the listener object, this refers to the listener, not the ImageView.
    val imageView = this
    coroutineScope {
        // The coroutine resumes from whichever Glide callback fires, so callers wait until the
        // image is displayed or has failed.
        suspendCancellableCoroutine { cont ->
            Glide.with(context)
                .load(file.absolutePath)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        cont.resume(Unit)
                        // Returning false lets Glide continue its normal handling of the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The last-shown time is recorded only when the image actually loaded.
                        AdSharedPreferenceUtil.lastAdShownTime(imageView.context)
                        cont.resume(Unit)
                        return false
                    }

                })
                .into(this@load)
        }
    }
}

/**
 * Dialog fragment whose content is driven entirely by updateAd, started from onViewCreated.
 */
@StabilityInferred(parameters = 0)
class FullScreenMainAdFragment : DialogFragment() {

    val adViewModel: AdViewModel by viewModels()
    private var _binding: FragmentFullscreenMainAdBinding? = null
    /**
     * Throws if accessed while _binding is null, so it may only be used after onCreateView has
     * run.
     */
    private val binding: FragmentFullscreenMainAdBinding get() = _binding!!
    /**
     * Set once the video is prepared and cleared when playback completes or the user closes the
     * ad.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.FullScreenAdDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFullscreenMainAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Requires the fragment to be shown as a dialog; requireDialog throws otherwise.
        requireDialog().window?.setWindowAnimations(R.style.FullScreenAdAnimation)
        updateAd()
    }

    private fun updateAd() {
        // Tied to the view lifecycle, so destroying the view cancels this coroutine, including the
        // viewable-time delay.
        viewLifecycleOwner.lifecycleScope.launch {
            val savedAdObj = context?.let { AdSharedPreferenceUtil.getSavedAdObj(it) }
            val activeAd = adViewModel.findValidCampaign(savedAdObj)

            Timber.d("activeAd-> ${activeAd?.name}")

            // Check if the active ad exists and if the video file is available
            val savedVideo = if (activeAd == null || activeAd.localVideoFile == null)
                null
            else
                adViewModel.savedImage(activeAd.localVideoFile!!)

            // Display the video ad if conditions are met
            if (activeAd != null && activeAd.video != null && activeAd.video?.isNullOrEmpty() == false
                && savedVideo != null && savedVideo.exists() && CampaignGlobal.VIDEO_AD_ENABLED == true
            ) {
                // Returning here keeps the image branch from also running after the video is set
                // up.
                videoAd(activeAd)
                return@launch
            }

            // Otherwise, display the image ad
            activeAd?.localMobImage?.let {
                // This block runs only for an active ad with a mobile image name; in every other
                // case the trailing elvis dismisses the dialog.
                val savedImage = adViewModel.savedImage(it)
                if (savedImage == null) {
                    // When the image file is missing, the tracking URL for the false case is
                    // requested and the campaign update time is stored. Then the dialog closes.
                    activeAd.getPixelTrackingURL(false)?.let { pixelTrackingURL ->
                        MainScope().launch {
                            try {
                                // MainScope is not tied to this fragment, so the request can
                                // outlive the dismissed dialog; any exception is swallowed.
                                adViewModel.pixelTracking(pixelTrackingURL)
                            } catch (e: Exception) {
                            }
                        }
                        this@FullScreenMainAdFragment.context?.let { context ->
                            AdSharedPreferenceUtil.lastUpdatedCampaign(context, Date())
                        }
                    }
                    // Handle error and dismiss the ad dialog if no image
                    Timber.d("dismiss Error")
                    dismiss()
                    return@launch
                }

                // When the image is present, the tracking URL for the true case is requested
                // instead.
                activeAd.getPixelTrackingURL(true)?.let { pixelTrackingURL ->
                    MainScope().launch {
                        try {
                            adViewModel.pixelTracking(pixelTrackingURL)
                        } catch (e: Exception) {
                        }
                    }
                }
                Timber.d("Ad Loaded")
                binding.loadingView.visibility = View.GONE
                binding.adImage.visibility = View.VISIBLE
                binding.infoPanel.visibility = View.GONE
                binding.footer.visibility = View.GONE
                // With infoPanel just set to GONE, this gives the ad container a weight of 100.
                adjustViewerHeight(view)
                // Suspends until Glide finishes, so the viewable-time countdown starts only after
                // the image is shown or has failed.
                binding.adImage.load(savedImage)

                // Set background color if a context is available
                context?.let {
                    binding.adImage.setBackgroundColor(ContextCompat.getColor(it, R.color.ad_image_background))
                }

                // Keep the ad visible for its viewable time, then dismiss
                launchMainScreen(activeAd.adViewable)
            } ?: dismiss()
        }
    }

    /**
     * Gives the ad container a weight of 100 when the info panel is hidden and 77 when it is
     * visible. This lets the container take the space the panel would otherwise use.
     */
    private fun adjustViewerHeight(view: View?) {
        // Get the current layout parameters of the ad container
        val layoutParams = binding.adContainer.layoutParams as LinearLayout.LayoutParams

        if (binding.infoPanel.visibility == View.GONE) {
            layoutParams.weight = 100f

        } else {
            layoutParams.weight = 77f
        }

        // Apply the new layout parameters
        binding.adContainer.layoutParams = layoutParams
    }

    /**
     * delay is cancellable, so the dismiss is skipped if the view's scope is cancelled first.
     */
    private suspend fun launchMainScreen(timeRemaining: Long) {
        // Delay for the specified `timeRemaining` before dismissing
        delay(timeRemaining)
        dismiss()
    }

    /**
     * Sets up the colours and progress bar, then starts playback; nothing happens if the video
     * file is gone.
     */
    private suspend fun videoAd(activeAd: Campaign) {
        // Retrieve the saved video file and adjust binding elements as needed
        val savedVideo = activeAd.localVideoFile?.let { adViewModel.savedImage(it) }

        if (savedVideo != null && savedVideo.exists()) {
            // Campaign hex colours take priority; the resource defaults apply only when a context
            // is attached.
            val progressColor = activeAd.video_progress_hex_color?.let { Color.parseColor(it) }
                ?: context?.getColor(R.color.ad_progress_default)

            val backgroundColor = activeAd.background_hex_color?.let { Color.parseColor(it) }
                ?: context?.getColor(R.color.ad_background_default)

            binding.infoPanel.visibility = View.VISIBLE
            binding.footer.visibility = View.VISIBLE
            adjustViewerHeight(view)
            progressColor?.let { binding.progressView.setProgressColor(it) }
            backgroundColor?.let { binding.progressView.setBackgroundColor(it) }
            // updateAd only calls this when video is non-empty, so first() has an element.
            val video = activeAd.video?.first()
            // The duration falls back to 3 when there is no duration; toInt truncates any
            // fraction.
            binding.progressView.setProgressDuration((video?.duration ?: 3).toInt())
            playVideoAdNow(savedVideo, activeAd)
        }
    }

    /**
     * Hides the image and shows the loading view, then registers the listeners that control
     * playback and closing.
     */
    private fun playVideoAdNow(savedVideo: File, activeAd: Campaign) {
        binding.adImage.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE

        val authUri = Uri.fromFile(savedVideo)
        // Load the video into the VideoView; playback starts once it is prepared
        binding.videoView.setVideoURI(authUri)
        val video = activeAd.video?.first()
        val videoDuration = video?.duration
        // Update the close button drawable
        val countdownDrawable = CountdownCloseButtonDrawable()
        binding.closeButton.setImageDrawable(countdownDrawable)

        binding.videoView.setOnPreparedListener { player ->
            mediaPlayer = player
            // Playback starts muted; checking muteToggle restores full volume.
            mediaPlayer?.setVolume(0f, 0f)
            binding.videoView.start()
        }

        binding.muteToggle.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                mediaPlayer?.setVolume(1F, 1F)
            } else {
                mediaPlayer?.setVolume(0F, 0F)
            }
        }

        // Once the video completes, the player is stopped, the field is cleared and the dialog
        // closes.
        binding.videoView.setOnCompletionListener { mp ->
            mediaPlayer?.stop()
            mediaPlayer = null
            dismiss()
        }

        // The close button does the same stop-and-clear steps as completion, before dismissing.
        binding.closeButton.setOnClickListener {
            mediaPlayer?.stop()
            mediaPlayer = null
            dismiss()
        }

    }

    companion object {
        const val TAG_AD = "RDM_Ad"
    }
}
