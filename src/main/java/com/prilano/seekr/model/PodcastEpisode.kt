/*
 * Defines the app's podcast episode: an OnDemandPlayableMedia that also carries its genres,
 * episode and season numbers, and the id and name of its podcast. Companion mappers turn an API
 * episode into this model. Missing image, colors, genres and podcast name are filled from a
 * supplied Podcast, or from empty defaults when no podcast is given. A saved playback position
 * that fails isValid() is replaced by a fresh one. isCompleted compares the saved progress with
 * the duration.
 */
package com.prilano.seekr.model

import app.audio.Image
import app.info.fromImageSizes
import app.info.getEmptyImages
import app.time.ContestSettings
import app.time.create

/**
 * Represents a single episode of a podcast.
 *
 * This data class extends [OnDemandPlayableMedia].
 *
 * Use [asAppModel] mapper function to create a [PodcastEpisode] object from an
 * [com.prilano.seekr.api.content.model.PodcastEpisode] object.
 */
data class PodcastEpisode(
    override val id: Int,
    override val name: String,
    override val description: String?,
    override val image: Image,
    override val audioUrl: String,
    override val genreNames: List<String>,
    override val primaryColor: String,
    override val secondaryColor: String,
    override val datePublished: ContestSettings,
    override val durationInSec: Int,
    override val savedPlaybackPosition: PlaybackPosition,
    val genres: List<Genre>,
    val episodeNumber: String?,
    val seasonNumber: String?,
    val podcastId: Int,
    val podcastName: String,
) : OnDemandPlayableMedia(
    id = id,
    name = name,
    description = description,
    image = image,
    audioUrl = audioUrl,
    genreNames = genres.map { it.name },
    primaryColor = primaryColor,
    secondaryColor = secondaryColor,
    datePublished = datePublished,
    durationInSec = durationInSec,
    savedPlaybackPosition = savedPlaybackPosition
) {
    // An episode counts as completed once the saved position is within COMPLETION_OFFSET_SECONDS
    // of the end. For durationInSec 1800 the threshold is 1770, so a position of 1770 or more
    // returns true. For durations under 30 the threshold is negative, so any non-negative position
    // counts as completed.
    override fun isCompleted(): Boolean =
        this.savedPlaybackPosition.currentPositionSec >= this.durationInSec - COMPLETION_OFFSET_SECONDS

    companion object {
        /**
         * The JVM rename is needed because the extension asAppModel below compiles to
         * asAppModel(apiEpisode, podcast, position). That is the same JVM signature this wrapper
         * would have, so without the rename the two would clash.
         */
        @JvmName("asAppModelOf")
        fun asAppModel(episode: com.prilano.seekr.api.content.model.PodcastEpisode, podcast: Podcast, savedPlaybackPosition: PlaybackPosition?) =
            episode.asAppModel(podcast, savedPlaybackPosition)

        /**
         * Shares the JVM name with the wrapper above. The parameter lists differ, so the two still
         * have distinct JVM signatures and do not clash with the one-argument extension.
         */
        @JvmName("asAppModelOf")
        fun asAppModel(episode: com.prilano.seekr.api.content.model.PodcastEpisode, savedPlaybackPosition: PlaybackPosition?) =
            episode.asAppModel(savedPlaybackPosition)

        /**
         * A shared placeholder with zero id, zero duration, no genres and a zero position. Being a
         * companion val, it is built once and reused by every caller.
         */
        val EMPTY = PodcastEpisode(
            id = 0,
            name = "",
            description = "",
            image = getEmptyImages(),
            audioUrl = "",
            genreNames = emptyList(),
            primaryColor = "",
            secondaryColor = "",
            datePublished = ContestSettings.create(),
            durationInSec = 0,
            savedPlaybackPosition = PlaybackPosition(0, 0),
            genres = emptyList(),
            seasonNumber = null,
            episodeNumber = null,
            podcastId = 0,
            podcastName = ""
        )

        // Seconds before the end from which an episode counts as completed
        const val COMPLETION_OFFSET_SECONDS = 30

        /**
         * Mapper function to create [PodcastEpisode] object from [com.prilano.seekr.api.content.model.PodcastEpisode] object.
         */
        fun com.prilano.seekr.api.content.model.PodcastEpisode.asAppModel(
            podcast: Podcast,
            savedPlaybackPosition: PlaybackPosition?,
        ): PodcastEpisode {
            // Episode values win and podcast values fill the gaps; genres always come from the
            // podcast. The secondary color falls back through four sources in order. For example,
            // if the episode has no secondary color but has primary "#112233", that primary is
            // used. Only when both episode colors are null do the podcast's secondary and then
            // primary colors apply.
            return PodcastEpisode(
                id = this.id,
                name = this.name,
                description = this.description,
                image = this.image?.fromImageSizes() ?: podcast.image,
                audioUrl = this.audioUrl,
                genreNames = podcast.genres.map { it.name },
                primaryColor = this.primaryColor ?: podcast.primaryColor,
                secondaryColor = this.secondaryColor
                    ?: this.primaryColor // Use episode's primary color if secondary not available
                    ?: podcast.secondaryColor
                    ?: podcast.primaryColor, // Fallback to podcast colors
                datePublished = this.date,
                durationInSec = this.duration,
                savedPlaybackPosition = savedPlaybackPosition.takeIf { it.isValid() }
                    ?: PlaybackPosition(0, this.duration),
                genres = podcast.genres,
                episodeNumber = this.episodeNumber,
                seasonNumber = this.seasonNumber,
                podcastId = this.podcastId,
                podcastName = podcastName ?: podcast.name
            )
        }

        /**
         * Mapper function to create [PodcastEpisode] object from [com.prilano.seekr.api.content.model.PodcastEpisode] object.
         */
        fun com.prilano.seekr.api.content.model.PodcastEpisode.asAppModel(
            savedPlaybackPosition: PlaybackPosition?,
        ): PodcastEpisode {
            // Same mapping as above, but with no podcast to fall back on. Genres are always empty,
            // and any missing image, color or podcast name becomes the empty image set or "".
            return PodcastEpisode(
                id = this.id,
                name = this.name,
                description = this.description,
                image = this.image?.fromImageSizes() ?: getEmptyImages(),
                audioUrl = this.audioUrl,
                genreNames = emptyList(),
                primaryColor = this.primaryColor ?: "",
                secondaryColor = this.secondaryColor
                    ?: this.primaryColor
                    ?: "", // Use episode's primary color if secondary not available
                datePublished = this.date,
                durationInSec = this.duration,
                savedPlaybackPosition = savedPlaybackPosition.takeIf { it.isValid() }
                    ?: PlaybackPosition(0, this.duration),
                genres = emptyList(),
                episodeNumber = this.episodeNumber,
                seasonNumber = this.seasonNumber,
                podcastId = this.podcastId,
                podcastName = podcastName ?: ""
            )
        }
    }

}
