/*
 * Retrofit interface that fetches the creatives document, with a factory that builds its client.
 */
package com.prilano.advertising.fullscreenad.service

import com.google.gson.GsonBuilder
import com.prilano.advertising.fullscreenad.model.AdUtilCreativesModel
import com.prilano.advertising.fullscreenad.utils.CampaignGlobal
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import timber.log.Timber

interface FullScreenAdApiInterface {
    /**
     * The base URL is joined with the literal "com.prilano." plus the subPath value.
     */
    @GET("com.prilano.{subPath}")
    fun getFullScreenAds(@Path("subPath") subPath: String): Call<AdUtilCreativesModel>

    companion object {
        // Builds a new client on each call, parsing dates with AD_DATE_FORMAT and using
        // campaignURL as read at that moment.
        fun create(): FullScreenAdApiInterface {
            val gson = GsonBuilder().setDateFormat(CampaignGlobal.AD_DATE_FORMAT).create()
            // Retrofit rejects a base URL whose path does not end in a slash, so campaignURL must
            // end with one.
            val retrofit = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson)).baseUrl(CampaignGlobal.campaignURL).build()
            Timber.d("URL->${CampaignGlobal.campaignURL}")
            return retrofit.create(FullScreenAdApiInterface::class.java)
        }
    }
}
