/*
 * Downloads campaign files asynchronously through OkHttp and writes each response body to a named
 * file in a given directory. Each downloadFile call raises a total count before enqueueing, and
 * each saved file raises a completed count. When the two match, the update date is stored through
 * AdSharedPreferenceUtil. Failures, non-2xx responses and empty bodies are only logged and never
 * counted as completed, so the counts stay unequal and no date is recorded.
 */
package com.prilano.advertising.fullscreenad.service

import android.content.Context
import com.prilano.advertising.fullscreenad.utils.AdSharedPreferenceUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Date
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class DownloadFileWithRetro(
    private val client: OkHttpClient,
    private val adSharedPreferenceUtil: AdSharedPreferenceUtil
) {

    /**
     * These counters last for the instance's lifetime, so later batches keep adding to them.
     */
    private var totalImageVidDownloads = 0
    private var completedDownloads = 0

    private fun logCompletion(fileName: String) {
        Timber.d("File saved: $fileName")
        completedDownloads++
        Timber.d("*** Downloading *** TOTAL: $totalImageVidDownloads | COMPLETED: $completedDownloads")
    }

    fun downloadFile(
        url: String,
        absolutePath: String,
        fileName: String,
        updatedDate: Date?,
        applicationContext: Context
    ) {
        // The file is counted before enqueueing, so the total already includes it when any
        // callback checks for completion.
        totalImageVidDownloads++

        val request = Request.Builder()
            .url(url)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handleFailure(fileName, e)
            }

            override fun onResponse(call: Call, response: Response) {
                handleResponse(response, absolutePath, fileName, updatedDate, applicationContext)
            }
        })
    }

    private fun handleResponse(
        response: Response,
        path: String,
        fileName: String,
        lastUpdatedDate: Date?,
        applicationContext: Context
    ) {
        if (response.isSuccessful) {
            // A null body skips saving and counting, which leaves the batch incomplete.
            response.body?.let { responseBody ->
                saveFile(responseBody.byteStream(), path, fileName)
                // Callbacks run on OkHttp worker threads, so the increment and the equality check
                // happen together under this lock.
                synchronized(this) {
                    logCompletion(fileName)
                    if (completedDownloads == totalImageVidDownloads) {
                        // Falls back to the current time when no update date was given.
                        val updatedDate = lastUpdatedDate ?: Date()
                        adSharedPreferenceUtil.lastUpdatedCampaign(applicationContext, updatedDate)
                    }
                }
            }
        } else {
            Timber.e("Download failed for $fileName with code ${response.code}")
        }
    }

    private fun handleFailure(fileName: String, e: IOException) {
        Timber.e("Download failed for $fileName", e)
    }

    /**
     * Overwrites any existing file; use closes both streams even if copying throws.
     */
    private fun saveFile(inputStream: InputStream, path: String, fileName: String) {
        val file = File(path, fileName)
        FileOutputStream(file).use { outputStream ->
            inputStream.use { input ->
                input.copyTo(outputStream)
            }
        }
    }
}
