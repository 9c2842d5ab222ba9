/*
 * Models one entry of a content payload decoded with Moshi: each JSON key, such as
 * "contests_block", is mapped through the aliased @Json annotation to its own typed property.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as JsonFieldName

/**
 * All thirteen properties are nullable and default to null, so a Block can carry any mix of them,
 * or none, and callers must null-check each one. Property names need not match keys:
 * "radio_shows_block" lands in dalvaLixBlock.
 */
data class Block(
    @JsonFieldName(name = "contests_block") val contestsBlock: ContestsBlock? = null,
    @JsonFieldName(name = "live_radio_stations_block") val liveRadioStationsBlock: LiveRadioStationsBlock? = null,
    @JsonFieldName(name = "radio_stations_block") val radioStationsBlock: RadioStationsBlock? = null,
    @JsonFieldName(name = "radio_shows_block") val dalvaLixBlock: DalvaLixBlock? = null,
    @JsonFieldName(name = "podcast_episodes_block") val podcastEpisodesBlock: PodcastEpisodesBlock? = null,
    @JsonFieldName(name = "podcasts_block") val podcastsBlock: PodcastsBlock? = null,
    @JsonFieldName(name = "genres_block") val genresBlock: GenresBlock? = null,
    @JsonFieldName(name = "audio_highlights_block") val drariFenBlock: DrariFenBlock? = null,
    @JsonFieldName(name = "latest_audio_highlight_block") val latestAudioHighlightBlock: LatestAudioHighlightBlock? = null,
    @JsonFieldName(name = "single_playlist_block") val singlePlaylistBlock: SinglePlaylistBlock? = null,
    @JsonFieldName(name = "featured_contest_block") val featuredContestBlock: FeaturedContestBlock? = null,
    @JsonFieldName(name = "continue_listening_block") val continueListeningBlock: ContinueListeningBlock? = null,
    @JsonFieldName(name = "hero_slides_block") val heroSlidesBlock: HeroSlidesBlock? = null,
)
