/*
 * Keeps full-page ad state in one private SharedPreferences file: the cached campaign list as Gson
 * JSON, the last campaign update time, an onboarding flag, the last job run and the pacing data
 * that limits how often an ad may show. lastAdShownTime records each showing as a timestamp plus a
 * count per day, and isAdTimeValidToShow reads those same keys against adDisplayFrequencyInHours
 * and maxAdsPerDay. The check's answer only changes after lastAdShownTime is called, so that call
 * has to follow every ad that is shown.
 */
package com.prilano.advertising.fullscreenad.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prilano.advertising.fullscreenad.model.Campaign
import java.lang.reflect.Type
import java.util.Date
import timber.log.Timber

object AdSharedPreferenceUtil {

    private const val AD_SHARED_PREFERENCE_NAME = "fullPageAd_updated"
    private const val AD_LAST_UPDATE = "last_update"
    private const val AD_OBJ = "ad_obj"
    private const val AD_ONBOARDING_DONE = "AD_ONBOARDING_DONE"
    private const val LAST_JOB_RUN = "LAST_JOB_RUN"
    private const val AD_DURATION_CAP = "AD_DURATION_CAP"
    private const val AD_SHOW_COUNT = "AD_SHOW_COUNT"
    private const val LAST_SHOWN_DATE = "LAST_SHOWN_DATE"

    private const val ONE_MINUTE_IN_MILLIS: Long = 60_000

    private fun getSharedPreference(context: Context): SharedPreferences {
        return context.getSharedPreferences(
            AD_SHARED_PREFERENCE_NAME,
            Context.MODE_PRIVATE
        )
    }

    /**
     * Reads a Long despite its name; a missing key yields 0, so a last-update time that was never
     * saved reads as the epoch.
     */
    private fun getStringByKey(context: Context, key: String): Long {
        val prefSt: SharedPreferences = getSharedPreference(context)
        return prefSt.getLong(key, 0)
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after this sees the new value.
     */
    private fun saveStringByKey(context: Context, key: String, value: Long) {
        Timber.d("Pref added:key-> $key value->$value")
        val editor = getSharedPreference(context).edit()
        editor.putLong(key, value)
        editor.apply()
    }

    /**
     * Stores the date as epoch milliseconds, which getLastUpdatedAdTime returns unchanged.
     */
    fun lastUpdatedCampaign(context: Context, date: Date) =
        saveStringByKey(context, AD_LAST_UPDATE, date.time)

    fun getLastUpdatedAdTime(context: Context): Long =
        getStringByKey(context, AD_LAST_UPDATE)


    fun saveAdObj(context: Context, obj: List<Campaign>) {
        Timber.d("Pref added-> $AD_OBJ")
        getSharedPreference(context).edit { putString(AD_OBJ, Gson().toJson(obj)) }
    }

    fun saveLastRunJob(context: Context) {
        Timber.d("Pref added-> $AD_OBJ")
        getSharedPreference(context).edit { putString(LAST_JOB_RUN, Date().toString()) }
    }

    /**
     * Returns an empty list when nothing has been saved; the TypeToken keeps the generic element
     * type so that Gson builds Campaign objects instead of maps.
     */
    fun getSavedAdObj(context: Context): List<Campaign> {
        var result: List<Campaign> = emptyList()
        val value = getSharedPreference(context).getString(AD_OBJ, null)
        value?.let {
            val type: Type = object : TypeToken<List<Campaign>>() {}.type
            result = Gson().fromJson(it, type)
        }
        return result
    }

    fun lastAdShownTime(context: Context) {
        val prefSt: SharedPreferences = getSharedPreference(context)
        val editor = prefSt.edit()
        editor.putLong(AD_DURATION_CAP, System.currentTimeMillis())

        // Day index is millis divided by 86,400,000, so it counts whole UTC days since the epoch;
        // for example, 172,800,000 ms gives day 2.
        val currentDate = System.currentTimeMillis() / (24 * ONE_MINUTE_IN_MILLIS * 60)
        val lastDate = prefSt.getLong(LAST_SHOWN_DATE, 0)

        // A new day resets the count to 1 and records that day; on the same day the count goes up,
        // so the third showing on one day stores 3.
        if (currentDate != lastDate) {
            editor.putInt(AD_SHOW_COUNT, 1)
            editor.putLong(LAST_SHOWN_DATE, currentDate)
        } else {
            val currentAdCount = prefSt.getInt(AD_SHOW_COUNT, 0)
            editor.putInt(AD_SHOW_COUNT, currentAdCount + 1)
        }
        // All three values go through one editor, so they are applied together.
        editor.apply()
    }


    /**
     * Allows an ad only when enough hours have passed and the daily cap is not reached; for
     * example, a last showing 90 minutes ago gives timeDiff 1.5, which passes at frequency 1.0,
     * but 4 showings already today with cap 4 fail until the day index changes.
     */
    fun isAdTimeValidToShow(context: Context): Boolean {
        val prefSt: SharedPreferences = getSharedPreference(context)
        // With no earlier showing this is 0, so timeDiff is huge and the time condition passes.
        val lastOpenedTime = prefSt.getLong(AD_DURATION_CAP, 0)
        val today = System.currentTimeMillis() / (24 * ONE_MINUTE_IN_MILLIS * 60)
        val lastShownDate = prefSt.getLong(LAST_SHOWN_DATE, 0)
        val adShowCount = prefSt.getInt(AD_SHOW_COUNT, 0)

        // Dividing by 3,600,000.0 gives fractional hours.
        val timeDiff = (System.currentTimeMillis() - lastOpenedTime)/(ONE_MINUTE_IN_MILLIS * 60.0)
        val diffCondition = timeDiff >= adDisplayFrequencyInHours
        // On a different day the stored count is ignored, because it is reset only by the next
        // lastAdShownTime.
        val adShowCountCondition = today != lastShownDate || adShowCount < maxAdsPerDay
        val isValid = diffCondition && adShowCountCondition
        Timber.d(
            "lastOpenedTime: $lastOpenedTime, timeDiff: $timeDiff, " +
                    "adShowCount: $adShowCount, isValid: $isValid")
        return isValid
    }

    fun isOnboardingDone(context: Context) : Boolean {
        val prefSt: SharedPreferences = getSharedPreference(context)
        return prefSt.getBoolean(AD_ONBOARDING_DONE, false)
    }

    fun saveOnboardingDone(context: Context, value: Boolean) {
        getSharedPreference(context).edit { putBoolean(AD_ONBOARDING_DONE, value) }
    }

    /**
     * Read on each check, so assigning a new value changes the pacing right away.
     */
    var adDisplayFrequencyInHours : Double = CampaignGlobal.IMAGE_ADs_DISPLAY_FREQUENCY
    var maxAdsPerDay = 4
}
