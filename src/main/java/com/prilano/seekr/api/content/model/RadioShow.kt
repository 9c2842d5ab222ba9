/*
 * Describes a radio show as read from JSON with Moshi. Each property is bound to a snake_case key
 * through Moshi's Json annotation, imported under the alias JsonFieldName. Images, stations,
 * genres, hosts, the podcast and the audio highlight are carried as their own nested model types.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as JsonFieldName

/**
 * The eleven properties from id to genres have non-null types and no default, so every payload
 * must carry them. All later properties are nullable and default to null, so a missing key leaves
 * them empty. audio_type is read into the same Genre type as genres. Colors and date_started stay
 * raw strings and are not parsed.
 */
data class RadioShow(
    @JsonFieldName(name = "id") val id: Int,
    @JsonFieldName(name = "name") val name: String,
    @JsonFieldName(name = "slug") val slug: String,
    @JsonFieldName(name = "url") val url: String,
    @JsonFieldName(name = "tagline") val tagline: String,
    @JsonFieldName(name = "square_image") val squareImage: ImageSizes,
    @JsonFieldName(name = "rect_image") val rectImage: ImageSizes,
    @JsonFieldName(name = "primary_color") val primaryColor: String,
    @JsonFieldName(name = "radio_stations") val radioStations: List<RadioStation>,
    @JsonFieldName(name = "audio_type") val audioType: Genre,
    @JsonFieldName(name = "genres") val genres: List<Genre>,
    @JsonFieldName(name = "description") val description: String? = null,
    @JsonFieldName(name = "content") val content: String? = null,
    @JsonFieldName(name = "hosts") val hosts: List<Host>? = null,

    @JsonFieldName(name = "is_priority") val isPriority: Boolean? = null,
    @JsonFieldName(name = "include_in_shows_response") val includeInShowsResponse: Boolean? = null,

    @JsonFieldName(name = "copyright") val copyright: String? = null,
    @JsonFieldName(name = "secondary_color") val secondaryColor: String? = null,
    @JsonFieldName(name = "podcast") val podcast: Podcast? = null,
    @JsonFieldName(name = "instagram") val instagram: String? = null,
    @JsonFieldName(name = "facebook") val facebook: String? = null,
    @JsonFieldName(name = "twitter") val twitter: String? = null,
    @JsonFieldName(name = "tiktok") val tiktok: String? = null,
    @JsonFieldName(name = "youtube") val youtube: String? = null,
    @JsonFieldName(name = "website_url") val websiteUrl: String? = null,
    @JsonFieldName(name = "phone_number") val phoneNumber: String? = null,
    @JsonFieldName(name = "text_number") val textNumber: String? = null,
    @JsonFieldName(name = "media_player_cta_contest") val mediaPlayerCtaContest: Int? = null,
    @JsonFieldName(name = "email") val email: String? = null,
    @JsonFieldName(name = "creator") val creator: String? = null,
    @JsonFieldName(name = "date_started") val dateStarted: String? = null,
    @JsonFieldName(name = "language") val language: String? = null,
    @JsonFieldName(name = "featured_audio_highlight") val featuredAudioHighlight: AudioHighlight? = null,
)
