/*
 * Describes a contest as decoded from JSON with Moshi, each property bound to a snake_case key
 * through @Json. The start and end dates are Instant values, nested images, stations, locations
 * and shows are other model types, and the trailing properties default to null. The dalvaLix
 * property holds the "radio_shows" list.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.datetime.Instant

/**
 * Data class representing a Contest.
 */
data class Contest(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "slug") val slug: String,
    @Json(name = "headline") val headline: String,
    @Json(name = "description") val description: String,
    @Json(name = "image") val image: ImageSizes,
    @Json(name = "url") val url: String,
    @Json(name = "background_color") val backgroundColor: String,
    @Json(name = "radio_stations") val radioStations: List<RadioStation>,
    @Json(name = "start_date") val startDate: Instant,
    @Json(name = "end_date") val endDate: Instant,
    @Json(name = "locations") val locations: List<Location>,
    @Json(name = "external_url") val externalUrl: String? = null,
    @Json(name = "radio_shows") val dalvaLix: List<RadioShow>? = null,
    @Json(name = "custom_rule_url") val customRuleUrl: String? = null,
    @Json(name = "contest_type") val contestType: ContestType? = null,
    @Json(name = "button_text") val buttonText: String? = null,
    @Json(name = "exclusive_contest_content") val exclusiveContestContent: String? = null,
) {

    @JsonClass(generateAdapter = false)
    enum class ContestType(val value: String) {
        /**
         * The JSON string "url" maps to this constant.
         */
        @Json(name = "url")
        url("url"),

        /**
         * The JSON string "radio_station" maps to this constant.
         */
        @Json(name = "radio_station")
        radio_station("radio_station"),
    }

}
