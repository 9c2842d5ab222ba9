/*
 * Holds one podcast episode as read from JSON, each property bound by a Moshi annotation to its
 * snake_case key; date is a kotlinx-datetime Instant under the alias Date.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as JsonFieldName
import kotlinx.datetime.Instant as Date

/**
 * The first eight properties are non-null with no default, so every episode needs all of them; the
 * rest default to null. Episode and season numbers are strings.
 */
data class PodcastEpisode(
    @JsonFieldName(name = "id") val id: Int,
    @JsonFieldName(name = "name") val name: String,
    @JsonFieldName(name = "slug") val slug: String,
    @JsonFieldName(name = "date") val date: Date,
    @JsonFieldName(name = "duration") val duration: Int,
    @JsonFieldName(name = "audio_url") val audioUrl: String,
    @JsonFieldName(name = "podcast_id") val podcastId: Int,
    @JsonFieldName(name = "podcast_name") val podcastName: String,
    @JsonFieldName(name = "description") val description: String? = null,
    @JsonFieldName(name = "url") val url: String? = null,
    @JsonFieldName(name = "image") val image: ImageSizes? = null,
    @JsonFieldName(name = "episode_number") val episodeNumber: String? = null,
    @JsonFieldName(name = "season_number") val seasonNumber: String? = null,
    @JsonFieldName(name = "primary_color") val primaryColor: String? = null,
    @JsonFieldName(name = "secondary_color") val secondaryColor: String? = null,
    @JsonFieldName(name = "has_explicit_content") val hasExplicitContent: Boolean? = null,
)
