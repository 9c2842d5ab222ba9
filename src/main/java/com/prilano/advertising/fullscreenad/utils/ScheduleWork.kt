package com.prilano.advertising.fullscreenad.utils

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.prilano.advertising.fullscreenad.service.DownloadFileWithRetro
import com.prilano.advertising.fullscreenad.service.NotifyWork
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Schedules the campaign download: [NotifyWork] runs every [CampaignGlobal.JOB_MINUTES_REP]
 * minutes, within the last [CampaignGlobal.BUFFER] of each period. Scheduling again keeps the
 * existing work, so a start soon after the last run does not run it again.
 */
object ScheduleWork {

    /** Shared by every run, so its download counters cover all the files of one refresh. */
    val downloadFileWithRetro = DownloadFileWithRetro(OkHttpClient(), AdSharedPreferenceUtil)

    fun init(context: Context) {
        // The settings are checked before the request is built from them.
        CampaignGlobal.validateSettings()
        val request = PeriodicWorkRequestBuilder<NotifyWork>(
            CampaignGlobal.JOB_MINUTES_REP, TimeUnit.MINUTES,
            CampaignGlobal.BUFFER, TimeUnit.MINUTES
        ).build()
        // The work is unique by the worker's class name, so at most one such periodic job exists.
        // WorkManager raises any period under 15 minutes to 15.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            NotifyWork::class.java.name,
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }
}
