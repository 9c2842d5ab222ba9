package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.time.ContestSettings

/**
 * Represents audio highlight data for radio stations.
 *
 * An [AudioHighlight] contains metadata about a specific audio segment,
 * including visual styling, call-to-action options, and featured status.
 */
data class AudioHighlight(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "slug")
    val slug: String,
    @Json(name = "date")
    val date: ContestSettings,
    @Json(name = "duration")
    val duration: Int,
    @Json(name = "primary_color")
    val primaryColor: String,
    @Json(name = "font_color")
    val fontColor: FontColor,
    @Json(name = "audio_url")
    val audioUrl: String,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "secondary_color")
    val secondaryColor: String? = null,
    @Json(name = "radio_show_id")
    val radioShowId: Int? = null,
    @Json(name = "radio_show_name")
    val radioShowName: String? = null,
    @Json(name = "genres")
    val genres: List<String>? = null,
    @Json(name = "radio_station_ids")
    val radioStationIds: List<Int>? = null,
    @Json(name = "radio_station_names")
    val radioStationNames: List<String>? = null,
    @Json(name = "image")
    val image: ImageSizes? = null,
    @Json(name = "has_explicit_content")
    val hasExplicitContent: Boolean? = null,
    @Json(name = "has_cta")
    val hasCta: Boolean? = null,
    @Json(name = "cta_option")
    val ctaOption: CtaOption? = null,
    @Json(name = "phone_number")
    val phoneNumber: String? = null,
    @Json(name = "text_number")
    val textNumber: String? = null,
    @Json(name = "website_url")
    val websiteUrl: String? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "header_text")
    val headerText: String? = null,
    @Json(name = "sub_header_text")
    val subHeaderText: String? = null,
    @Json(name = "button_text")
    val buttonText: String? = null,
    @Json(name = "cta_contest")
    val ctaContest: Int? = null,
    @Json(name = "is_featured")
    val isFeatured: Boolean? = null,
    @Json(name = "featured_audio_highlight_frequency")
    val featuredAudioHighlightFrequency: FeaturedAudioHighlightFrequency? = null,
    @Json(name = "featured_start_date")
    val featuredStartDate: ContestSettings? = null,
    @Json(name = "featured_end_date")
    val featuredEndDate: ContestSettings? = null,
) {
    /**
     * Represents the font color options for audio highlight text.
     *
     * @property value The hex color code representation.
     */
    @JsonClass(generateAdapter = false)
    enum class FontColor(
        val value: String,
    ) {
        /**
         * The JSON name, not the constant name, is what matches the wire value; a Kotlin
         * identifier cannot start with "#" or a digit, hence the leading underscore here.
         */
        @Json(name = "#000000")
        _000000("#000000"),
        /**
         * Only these two hex strings decode; any other font_color from the server has no matching
         * constant, and since the property is non-null the whole highlight fails to parse.
         */
        @Json(name = "#FFFFFF")
        FFFFFF("#FFFFFF"),
    }

    /**
     * Represents call-to-action options for the audio highlight.
     *
     * @property value The string identifier for the CTA option.
     */
    @JsonClass(generateAdapter = false)
    enum class CtaOption(
        val value: String,
    ) {
        /**
         * "none" is a real value distinct from a null ctaOption, so code checking for an active
         * call to action should test for both.
         */
        @Json(name = "none")
        none("none"),
        /**
         * Each option pairs with one contact field on the highlight: call uses phoneNumber, text
         * uses textNumber, website uses websiteUrl, email uses email and contest uses ctaContest.
         */
        @Json(name = "call")
        call("call"),
        @Json(name = "text")
        text("text"),
        @Json(name = "website")
        website("website"),
        @Json(name = "email")
        email("email"),
        @Json(name = "contest")
        contest("contest"),
    }

    /**
     * Represents the frequency at which the audio highlight should be featured.
     *
     * @property value The string identifier for the featuring frequency.
     */
    @JsonClass(generateAdapter = false)
    enum class FeaturedAudioHighlightFrequency(
        val value: String,
    ) {
        /**
         * Constant names mirror the wire strings exactly, so renaming a constant is safe for
         * parsing only while its Json name and value stay unchanged.
         */
        @Json(name = "hourly")
        hourly("hourly"),
        /**
         * The wire string names the interval in words; no hour count is stored, so code needing
         * six must map it itself.
         */
        @Json(name = "six_hours")
        six_hours("six_hours"),
        @Json(name = "twelve_hours")
        twelve_hours("twelve_hours"),
        @Json(name = "daily")
        daily("daily"),
        @Json(name = "weekly")
        weekly("weekly"),
    }
}
