package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as i_2
import kotlinx.datetime.Instant as e_2

/**
 * Data class representing a Contest.
 */
data class Contest(
    @g_2(name = "id") val id: Int,
    @g_2(name = "name") val name: String,
    @g_2(name = "slug") val slug: String,
    @g_2(name = "headline") val headline: String,
    @g_2(name = "description") val description: String,
    @g_2(name = "image") val image: ImageSizes,
    @g_2(name = "url") val url: String,
    @g_2(name = "background_color") val backgroundColor: String,
    @g_2(name = "radio_stations") val radioStations: List<RadioStation>,
    @g_2(name = "start_date") val startDate: e_2,
    @g_2(name = "end_date") val endDate: e_2,
    @g_2(name = "locations") val locations: List<Location>,
    @g_2(name = "external_url") val externalUrl: String? = null,
    @g_2(name = "radio_shows") val dalvaLix: List<RadioShow>? = null,
    @g_2(name = "custom_rule_url") val customRuleUrl: String? = null,
    @g_2(name = "contest_type") val contestType: ContestType? = null,
    @g_2(name = "button_text") val buttonText: String? = null,
    @g_2(name = "exclusive_contest_content") val exclusiveContestContent: String? = null,
) {

    /**
     * Enum values come from the wire names in the annotations below; no generated adapter is
     * requested, so conversion relies on those names rather than on a per-type adapter.
     */
    @i_2(generateAdapter = false)
    enum class ContestType(val value: String) {
        /**
         * The wire name must match the server string exactly; a value outside these two can't map
         * to an entry.
         */
        @g_2(name = "url")
        url("url"),

        /**
         * Kept in snake case so the constant name, wire name and value all read the same.
         */
        @g_2(name = "radio_station")
        radio_station("radio_station"),
    }

}
