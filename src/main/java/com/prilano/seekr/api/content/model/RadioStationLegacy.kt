/*
 * Holds one radio station record decoded by Moshi, with each property bound to a snake_case JSON
 * key through its @Json name. The station's identity, contact and social fields, stream URLs for
 * several platforms, image defaults, ad settings and links to schedule and playlist JSON sit side
 * by side as plain strings. The nested enum turns the band field into a typed value.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * field null, and the class can also be built with no arguments. As a data class, equals, hashCode
 * and copy cover all the listed properties.
 */
data class RadioStationLegacy(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "tagline") val tagline: String? = null,
    @Json(name = "call_letters") val callLetters: String? = null,
    @Json(name = "frequency") val frequency: String? = null,
    @Json(name = "am_fm") val amFm: AmFm? = null,
    @Json(name = "website_url") val websiteUrl: String? = null,
    @Json(name = "station_short_code") val stationShortCode: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "phone_number") val phoneNumber: String? = null,
    @Json(name = "instagram") val instagram: String? = null,
    @Json(name = "facebook") val facebook: String? = null,
    @Json(name = "twitter_mobile") val twitterMobile: String? = null,
    @Json(name = "tiktok") val tiktok: String? = null,
    @Json(name = "youtube") val youtube: String? = null,
    @Json(name = "copyright") val copyright: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "live_stream_ios_url") val liveStreamIosUrl: String? = null,
    @Json(name = "live_stream_android_url") val liveStreamAndroidUrl: String? = null,
    @Json(name = "live_stream_web_url") val liveStreamWebUrl: String? = null,
    @Json(name = "live_stream_mobile_url") val liveStreamMobileUrl: String? = null,
    @Json(name = "default_show_image_url") val defaultShowImageUrl: String? = null,
    @Json(name = "default_hi_res_show_image_url") val defaultHiResShowImageUrl: String? = null,
    @Json(name = "on_air_and_coming_up_json_url") val onAirAndComingUpJsonUrl: String? = null,
    @Json(name = "now_playing_and_recently_played_json_url") val nowPlayingAndRecentlyPlayedJsonUrl: String? = null,
    @Json(name = "adpath_web") val adpathWeb: String? = null,
    @Json(name = "adzone_web") val adzoneWeb: String? = null,
    @Json(name = "default_music_image_url") val defaultMusicImageUrl: String? = null,
    @Json(name = "coming_up_on_air_json_url") val comingUpOnAirJsonUrl: String? = null,
    @Json(name = "on_air_json_url") val onAirJsonUrl: String? = null,
    @Json(name = "contact_us_url") val contactUsUrl: String? = null,
    @Json(name = "recently_played_json_url") val recentlyPlayedJsonUrl: String? = null,
    @Json(name = "now_playing_json_url") val nowPlayingJsonUrl: String? = null,
) {
    // Moshi's standard enum adapter reads these constants by their @Json names, so a band string
    // other than AM or FM fails to decode instead of becoming null.
    @JsonClass(generateAdapter = false)
    enum class AmFm(val value: String) {
        /**
         * The JSON name, the constant name and value are the same string, so value gives the wire
         * text without calling name.
         */
        @Json(name = "AM")
        AM("AM"),

        @Json(name = "FM")
        FM("FM"),
    }
}
