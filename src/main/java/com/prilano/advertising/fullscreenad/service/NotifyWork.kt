package com.prilano.advertising.fullscreenad.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.prilano.advertising.fullscreenad.model.AdUtilCreativesModel
import com.prilano.advertising.fullscreenad.model.Image
import com.prilano.advertising.fullscreenad.model.Video
import com.prilano.advertising.fullscreenad.utils.AdSharedPreferenceUtil
import com.prilano.advertising.fullscreenad.utils.CampaignGlobal
import com.prilano.advertising.fullscreenad.utils.ScheduleWork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.abs

class NotifyWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    val downloadFileWithRetro:DownloadFileWithRetro by lazy { ScheduleWork.downloadFileWithRetro }
    fun getFolderName(): File? = applicationContext.getDir("ad_images", Context.MODE_PRIVATE)

    fun emptyFolder() {
        val folderName: File? = getFolderName()

        if (null == folderName || !folderName.isDirectory) return

        val listFiles: Array<File>? = folderName.listFiles()
        listFiles?.forEach {
            Timber.d("emptyFolder$it")

            if (it.isDirectory) {
                it.deleteRecursively()
            } else {
                it.delete()
            }
        }
    }

    /**
     * Finds the best creative path from a list of images based on the aspect ratio of the initiated device.
     * The creative whose aspect ratio is closest to the device's aspect ratio will be chosen.
     *
     * @param images List of Image objects, each containing creative information, width, and height.
     * @param androidAspectRatio The target aspect ratio of the Android phone.
     * @return The path of the creative with the closest aspect ratio to the specified target, or null if no image has valid dimensions.
     */
    private fun findBestAspectRatioCreative(
        images: List<Image>,
        androidAspectRatio: Float
    ): String? {
        var closestCreative: String? = null
        var closestAspectRatioDifference = Float.MAX_VALUE
        var bestImage: Image? = null

        for (image in images) {
            val imageHeight = image.height
            val imageWidth = image.width

            // Check if height and width are not null and positive
            if (imageHeight != null && imageWidth != null && imageHeight > 0 && imageWidth > 0) {
                val aspectRatio = imageWidth.toFloat() / imageHeight
                val aspectRatioDifference = abs(aspectRatio - androidAspectRatio)

                // The strict less-than keeps the first image on a tie, so list order decides
                // between equally close creatives.
                if (aspectRatioDifference < closestAspectRatioDifference) {
                    closestAspectRatioDifference = aspectRatioDifference
                    bestImage = image
                }
            }
        }

        // closestCreative is never reassigned, so this yields null when no image has positive
        // width and height, or when the list is empty.
        return if (bestImage != null) bestImage.creative else closestCreative
    }

    /**
     * Finds the best creative path from a list of images based on landscape mode.
     *
     * @param context The context from which the Android phone dimensions will be fetched.
     * @param images List of Image objects, each containing creative information, width, and height.
     * @return The path of the creative with the closest aspect ratio in landscape mode.
     */
    @Suppress("DEPRECATION")
    private fun findBestLandscapeAspectRatioCreative(context: Context, images: List<Image>): String? {
        val dm = context.resources.displayMetrics
        val screenHeight = dm.heightPixels
        val screenWidth = dm.widthPixels

        val androidAspectRatio = if (screenHeight > 0 && screenWidth > 0) {
            // Landscape uses height over width, the inverse of the portrait ratio, so a 1080x2400
            // screen gives 2400/1080 ≈ 2.22 rather than 0.45.
            screenHeight.toFloat() / screenWidth
        } else {
            throw IllegalArgumentException("Invalid Android phone dimensions")
        }

        return findBestAspectRatioCreative(images, androidAspectRatio)
    }

    /**
     * Finds the best creative path from a list of images based on portrait mode.
     *
     * @param context The context from which the Android phone dimensions will be fetched.
     * @param images List of Image objects, each containing creative information, width, and height.
     * @return The path of the creative with the closest aspect ratio in portrait mode.
     */
    @Suppress("DEPRECATION")
    fun findBestPortraitAspectRatioCreative(
        context: Context,
        images: List<Image>
    ): String? {
        val dm = context.resources.displayMetrics
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels

        val androidAspectRatio = if (screenWidth > 0 && screenHeight > 0) {
            screenWidth.toFloat() / screenHeight
        } else {
            throw IllegalArgumentException("Invalid Android phone dimensions")
        }

        return findBestAspectRatioCreative(images, androidAspectRatio)
    }

    private suspend fun findValidVideoAndImage(body: AdUtilCreativesModel) = withContext(Dispatchers.IO) {
        val campaigns = body.campaign
        val updateDate = body.updatedDate?.time

        // Nothing to download when the ads have not changed since the last refresh
        if (updateDate != null && updateDate == AdSharedPreferenceUtil.getLastUpdatedAdTime(applicationContext)) {
            Timber.d("\n No updates")
            return@withContext
        }
        Timber.d("\n Yes updates to download")

        // The folder is cleared before any download starts, so a failure partway through leaves
        // only the files fetched so far.
        emptyFolder()
        Timber.d("inside findValidVideoAndImage ")

        // A null campaign list returns before saveAdObj, so the stored ads stay unchanged when the
        // response has no campaigns.
        campaigns?.forEach { campaigne ->
            val mobImageCreative: String? =
                campaigne?.image?.let { findBestPortraitAspectRatioCreative(applicationContext, it) }

            if (null != mobImageCreative) {
                // Campaigns whose start and end fall on the same day and minute produce the same
                // name, so a later download overwrites an earlier one.
                val mobImageName =
                    "${(simpleDayMonth(campaigne.startDate) + "_" + simpleDayMonth(campaigne.endDate) + "_p.jpg").replace(":","_")}"
                campaigne.localMobImage = mobImageName
                Timber.d("localMobImage:"+ campaigne.localMobImage)
                // A null folder ends the whole refresh here, so saveAdObj is skipped and later
                // campaigns are not downloaded.
                val folder = getFolderName() ?: return@withContext
                downloadFileWithRetro.downloadFile(
                    mobImageCreative,
                    folder.absolutePath,
                    mobImageName,
                    body.updatedDate,
                    applicationContext
                )

                val logo_url = campaigne.logo_url

                if (!logo_url.isNullOrEmpty()) {
                    val logoFileName =
                        "${(simpleDayMonth(campaigne.startDate) + "_" + simpleDayMonth(campaigne.endDate) + "_l.jpg").replace("-","_")}"
                    campaigne.localLogoFile = logoFileName
                    downloadFileWithRetro.downloadFile(
                        logo_url,
                        folder.absolutePath,
                        logoFileName,
                        body.updatedDate,
                        applicationContext
                    )
                }
            } else {
                // Video is only the fallback path: it is tried only when no image creative was
                // found, and only when VIDEO_AD_ENABLED is true.
                if (campaigne?.video != null && CampaignGlobal.VIDEO_AD_ENABLED == true) {
                    val filename = getFolderName() ?: return@withContext

                    // Only the first video entry is used; an empty list gives null, so nothing is
                    // downloaded for that campaign.
                    val video: Video? = campaigne.video.firstOrNull()
                    val fallback_file = video?.fallback_file
                    var primary_file = video?.primary_file

                    if (!fallback_file.isNullOrEmpty()) {
                        val mobImageName =
                            (simpleDayMonth(campaigne.startDate) + "_" + simpleDayMonth(campaigne.endDate) + "_p.jpg").replace("-","_")
                        campaigne.localMobImage = mobImageName
                        Timber.d("localMobImage:"+ campaigne.localMobImage)

                        downloadFileWithRetro.downloadFile(fallback_file,
                            filename.absolutePath, mobImageName,
                            body.updatedDate, applicationContext)
                    }

                    if (!primary_file.isNullOrEmpty()) {
                        val videoFileName =
                            (simpleDayMonth(campaigne.startDate) + "_" + simpleDayMonth(campaigne.endDate) + "_p.mp4").replace(":","_")
                        campaigne.localVideoFile = videoFileName
                        Timber.d("localMobVideo:"+ campaigne.localVideoFile)
                        downloadFileWithRetro.downloadFile(primary_file, filename.absolutePath,
                            videoFileName, body.updatedDate, applicationContext)
                    }
                }
            }
        } ?: return@withContext
        // The campaigns are saved with the local file names assigned above, so the names must be
        // set before this call.
        AdSharedPreferenceUtil.saveAdObj(applicationContext, campaigns)
    }

    private suspend fun getCreativesAdUtil():AdUtilCreativesModel? = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { cancellableContinuation ->
            val fullScreenAdApiInterface = FullScreenAdApiInterface.create()

            val creative: Call<AdUtilCreativesModel> =
                fullScreenAdApiInterface.getFullScreenAds(CampaignGlobal.ENDPOINT!!)

            // Cancel the call when the coroutine is cancelled
            cancellableContinuation.invokeOnCancellation { creative.cancel() }

            creative.enqueue(object : Callback<AdUtilCreativesModel> {

                override fun onResponse(
                    call: Call<AdUtilCreativesModel>,
                    response: Response<AdUtilCreativesModel>
                ) {
                    if (response.isSuccessful) {
                        Timber.d("onResponse - ${response.body()}")
                        cancellableContinuation.resume(response.body())
                    } else {
                        Timber.e("onResponse - HTTP error ${response.code()}: ${response.errorBody()?.string()}")
                        // An HTTP error resumes with null, which doWork treats as success with
                        // nothing to do, so WorkManager does not retry.
                        cancellableContinuation.resume(null)
                    }
                }

                override fun onFailure(call: Call<AdUtilCreativesModel>, t: Throwable) {
                    Timber.e("onFailure", t)
                    // Network failures throw into doWork, where the catch turns them into
                    // Result.failure().
                    cancellableContinuation.resumeWithException(t)
                }
            })
        }
    }

    @Throws(IllegalArgumentException::class)
    fun simpleDayMonth(date: Date?): String {
        // The pattern gives names like "05-03-14:30"; colons are replaced with underscores before
        // use, so a start of 05-03 14:30 and an end of 09-03 08:00 become
        // "05_03_14_30_09_03_08_00_p.jpg".
        val simpleDayMonthFormat = SimpleDateFormat("dd-MM-HH:mm", Locale.getDefault())

        val formattedDate = if(null != date) {
            simpleDayMonthFormat.format(date)
        }else{
            // A missing start or end date throws out of findValidVideoAndImage, so the whole
            // refresh fails after the folder was already emptied.
            throw IllegalArgumentException("Invalid Start/end Campaign Date ")
        }
        return formattedDate
    }

    override suspend fun doWork(): Result {
        Timber.d("\n WORK Time ->${Date()}")
        // The run time is recorded before the fetch, so it is saved even when the request then
        // fails.
        AdSharedPreferenceUtil.saveLastRunJob(applicationContext)
        return try {
            val body = getCreativesAdUtil()
            if(null == body)
                return Result.success()
            findValidVideoAndImage(body)

            Result.success()
        } catch (error: Throwable) {
            Timber.d("\n  WORK error ->$error")
            Result.failure()
        }

    }
}
