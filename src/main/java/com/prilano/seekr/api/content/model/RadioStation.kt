/*
 * Describes one radio station as decoded from JSON by Moshi, with each property bound to a
 * snake_case key through the aliased Json annotation. The constructor puts required fields first,
 * with no default, and then optional fields that default to null when the key is absent. Two
 * nested enums limit the band and the call-to-action choice to fixed strings. Each enum constant
 * is tied to its JSON string by annotation and also carries that string in value.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonFieldName
import app.time.ContestSettings

/**
 * As a data class, equality, hashCode and copy cover every constructor property, including the
 * nested ImageSizes, Genre and Location values and the genres list. A caller building a station
 * directly must pass every property that has no default, while the nullable ones can be left out.
 */
data class RadioStation(

    @JsonFieldName(name = "id")
    val id: Int,

    @JsonFieldName(name = "name")
    val name: String,

    @JsonFieldName(name = "tagline")
    val tagline: String,

    @JsonFieldName(name = "call_letters")
    val callLetters: String,

    @JsonFieldName(name = "frequency")
    val frequency: String,

    @JsonFieldName(name = "am_fm")
    val amFm: AmFm,

    @JsonFieldName(name = "cta_option")
    val ctaOption: CtaOption,

    @JsonFieldName(name = "copyright")
    val copyright: String,

    @JsonFieldName(name = "slug")
    val slug: String,

    @JsonFieldName(name = "ios_stream_url")
    val iosStreamUrl: String,

    @JsonFieldName(name = "android_stream_url")
    val androidStreamUrl: String,

    @JsonFieldName(name = "url")
    val url: String,

    @JsonFieldName(name = "primary_color")
    val primaryColor: String,

    @JsonFieldName(name = "secondary_color")
    val secondaryColor: String,

    @JsonFieldName(name = "image")
    val image: ImageSizes,

    @JsonFieldName(name = "audio_type")
    val audioType: Genre,

    @JsonFieldName(name = "genres")
    val genres: List<Genre>,

    @JsonFieldName(name = "region")
    val region: Location,

    @JsonFieldName(name = "city")
    val city: Location,

    @JsonFieldName(name = "address")
    val address: String? = null,

    @JsonFieldName(name = "longitude")
    val longitude: String? = null,

    @JsonFieldName(name = "latitude")
    val latitude: String? = null,

    @JsonFieldName(name = "website_url")
    val websiteUrl: String? = null,

    @JsonFieldName(name = "shortcode")
    val shortcode: String? = null,

    @JsonFieldName(name = "email")
    val email: String? = null,

    @JsonFieldName(name = "phone_number")
    val phoneNumber: String? = null,

    @JsonFieldName(name = "cta_contest")
    val ctaContest: Int? = null,

    @JsonFieldName(name = "instagram")
    val instagram: String? = null,

    @JsonFieldName(name = "facebook")
    val facebook: String? = null,

    @JsonFieldName(name = "twitter")
    val twitter: String? = null,

    @JsonFieldName(name = "tiktok")
    val tiktok: String? = null,

    @JsonFieldName(name = "youtube")
    val youtube: String? = null,

    @JsonFieldName(name = "is_rsm_asset")
    val isRsmAsset: Boolean? = null,

    @JsonFieldName(name = "is_priority")
    val isPriority: Boolean? = null,

    @JsonFieldName(name = "date_created")
    val dateCreated: ContestSettings? = null,

    @JsonFieldName(name = "description")
    val description: String? = null,

    @JsonFieldName(name = "content")
    val content: String? = null,

    @JsonFieldName(name = "web_stream_url")
    val webStreamUrl: String? = null,

    @JsonFieldName(name = "media_player_cta_headline")
    val mediaPlayerCtaHeadline: String? = null,

    @JsonFieldName(name = "media_player_cta_button_text")
    val mediaPlayerCtaButtonText: String? = null,

    @JsonFieldName(name = "language")
    val language: String? = null,

    @JsonFieldName(name = "adpath_web")
    val adpathWeb: String? = null,

    @JsonFieldName(name = "adzone_web")
    val adzoneWeb: String? = null,

    @JsonFieldName(name = "newsletter_cloud_page_url")
    val newsletterCloudPageUrl: String? = null
)
{
    // With generateAdapter set to false, Moshi's codegen makes no adapter for this enum, and its
    // built-in enum handling matches the JSON string against each constant's Json name. A string
    // other than AM or FM fails decoding rather than falling back to some default.
    @JsonClass(generateAdapter = false)
    enum class AmFm(val value: String)
    {
        @JsonFieldName(name = "AM") AM("AM"),
        @JsonFieldName(name = "FM") FM("FM")
    }

    // The constants are lower case so they read the same as their JSON strings, and value repeats
    // that string; for example, call.value is "call".
    @JsonClass(generateAdapter = false)
    enum class CtaOption(val value: String)
    {
        /**
         * none is a real option, so a station with no call to action still decodes to a non-null
         * ctaOption instead of relying on null.
         */
        @JsonFieldName(name = "none") none("none"),
        @JsonFieldName(name = "call") call("call"),
        @JsonFieldName(name = "text") text("text"),
        @JsonFieldName(name = "website") website("website"),
        @JsonFieldName(name = "email") email("email")
    }
}
