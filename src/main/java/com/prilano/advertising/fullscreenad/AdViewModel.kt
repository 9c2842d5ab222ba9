/*
 * Decides which stored ad campaign, if any, should be shown now, and handles file and network
 * lookups for the ad screen. Both finders sort campaigns by start date and keep the last one whose
 * time window contains the current moment. They then reject it if its media is missing or does not
 * fit the global video switch. Media files are looked up by name in a private app directory.
 */
package com.prilano.advertising.fullscreenad

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.prilano.advertising.fullscreenad.model.Campaign
import com.prilano.advertising.fullscreenad.utils.CampaignGlobal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

class AdViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Directory holding downloaded ad media (getDir creates it if needed); every lookup below
     * resolves file names inside it.
     */
    private val fileDir: File = application.getDir("ad_images", Context.MODE_PRIVATE)

    /**
     * Non-suspending variant that checks only the mobile image: mobAdImage is true when that file
     * exists, else null. With video enabled, the campaign is returned without any file check.
     */
    fun findCampaign(campaigns: List<Campaign?>?): Campaign? {
        var validCampaign: Campaign? = null
        // The last campaign (by start date) that is currently running wins
        campaigns?.sortedBy { it?.startDate }?.forEach {
            val startDate = it?.startDate
            val endDate = it?.endDate
            val now = Calendar.getInstance().time
            // Both comparisons are strict, and a null date excludes the campaign; later-starting
            // running campaigns overwrite earlier ones.
            if (startDate != null && startDate.before(now) && endDate != null && endDate.after(
                    now
                )
            ) {
                validCampaign = it
            }
        }
        val mobAdImage = validCampaign?.localMobImage?.let {
            savedImage1(
                it
            )?.exists()
        }

        // A campaign with empty image and empty video is never returned.
        if (validCampaign?.image?.isEmpty() == true && validCampaign?.video?.isEmpty() == true) return null
        if (validCampaign?.image?.isEmpty() == true && !CampaignGlobal.VIDEO_AD_ENABLED!!)  return null

        return if (CampaignGlobal.VIDEO_AD_ENABLED!! || mobAdImage != null) {
            validCampaign
        } else
            null
    }

    suspend fun findValidCampaign(campaigns: List<Campaign?>?): Campaign? {
        var validCampaign: Campaign? = null
        var mobAdImage: Boolean? = null
        var tabletAdImage: Boolean? = null

        // The last campaign (by start date) that is currently running wins
        campaigns?.sortedBy { it?.startDate }?.forEach {
            val startDate = it?.startDate
            val endDate = it?.endDate
            val now = Calendar.getInstance().time
            if (startDate != null && startDate.before(now) && endDate != null && endDate.after(
                    now
                )
            ) {
                validCampaign = it
            }
        }

        // Despite its name, this tracks the local video file: true if it exists, null if missing
        // or unnamed.
        tabletAdImage = validCampaign?.localVideoFile?.let { savedImage(it)?.exists() }

        mobAdImage = validCampaign?.localMobImage?.let { savedImage(it)?.exists() }

        if (validCampaign?.image?.isEmpty() == true && validCampaign?.video?.isEmpty() == true) return null
        if (validCampaign?.image?.isEmpty() == true && CampaignGlobal.VIDEO_AD_ENABLED == false)  return null
        // Trace: VIDEO_AD_ENABLED true needs the video file, false needs the mobile image, and
        // null accepts the campaign without checking either.
        return if ((CampaignGlobal.VIDEO_AD_ENABLED != true || tabletAdImage != null) && (CampaignGlobal.VIDEO_AD_ENABLED != false || mobAdImage != null)) {
            validCampaign
        } else
            null
    }

    /**
     * Runs on the IO dispatcher and returns the UTF-8 response body only for HTTP 200. Other
     * status codes, or an IOException during the exchange, give null. The finally block always
     * disconnects.
     */
    suspend fun pixelTracking(url: String): String? {
        return withContext(Dispatchers.IO) {
            val originalUrl = URL(url)
            val connection = originalUrl.openConnection() as HttpURLConnection
            try {
                when (connection.responseCode) {
                    HttpURLConnection.HTTP_OK -> {
                        val stream = connection.inputStream
                        BufferedReader(InputStreamReader(stream, Charsets.UTF_8)).use {
                            it.readText()
                        }
                    }

                    else -> null
                }
            }  catch (e: IOException) {
                null
            } finally {
                connection.disconnect()
            }
        }
    }

    /**
     * Suspending lookup on the IO dispatcher; a non-null result means the file exists.
     */
    suspend fun savedImage(img:String):File?{
        return withContext(Dispatchers.IO){
            val file = File(fileDir, img)
            if(file.exists()){
                file
            }else{
                null
            }
        }
    }

    /**
     * Same lookup on the caller's thread, for the non-suspending findCampaign.
     */
    fun savedImage1(img:String):File?{
            val file = File(fileDir, img)
            if(file.exists()){
                return file
            }else{
                return null
            }

    }
}
