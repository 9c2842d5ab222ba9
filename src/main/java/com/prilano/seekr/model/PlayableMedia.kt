/*
 * Models everything the player can play (stations, podcast episodes, audio highlights, radio
 * shows) behind one sealed type. The player UI asks it for artwork, title, subtitle, start offset
 * and the AudioMedia for playback. Each method branches on the concrete subtype. Stations lean on
 * their optional nowPlaying data and fall back to their own fields when it is missing.
 */
package com.prilano.seekr.model

import android.content.Context
import app.audio.AudioMedia
import app.audio.Image
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import resources.Strings

sealed class PlayableMedia (
    open val id: Int,
    open val name: String,
    open val description: String?,
    open val image: Image,
    open val audioUrl: String,
    open val genreNames: List<String>,
    open val primaryColor: String,
    open val secondaryColor: String,
) {

    /**
     * Only on-demand media resume from a saved offset, converted from seconds (90 gives 90000 ms);
     * every other kind starts at 0.
     */
    fun startPositionMs() = when (this) {
        is OnDemandPlayableMedia -> startPositionSec.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        else -> 0L
    }

    // Stations prefer the current song's artwork, then the on-air show's, then their own.
    fun getMiniPlayerImageUrl() = when (this) {
        is Station -> {
            this.nowPlaying?.nowPlayingSong?.image?.thumbnail
                ?: this.nowPlaying?.nowPlayingOnAir?.image?.thumbnail
                ?: this.image.thumbnail
        }

        else -> this.image.thumbnail
    }

    /**
     * Same fallback order as the mini-player image, but with the full-size artwork.
     */
    fun getFullPlayerImageUrl() = when (this) {
        is Station -> {
            this.nowPlaying?.nowPlayingSong?.image?.full
                ?: this.nowPlaying?.nowPlayingOnAir?.image?.full
                ?: this.image.full
        }

        else -> this.image.full
    }

    /**
     * A radio show takes its first station's name, or null when it lists none.
     */
    fun getMediaPlayerSubtitle() = when (this) {
        is PodcastEpisode -> podcastName
        is AudioHighlight -> radioShowName
        is RadioShow -> radioStations.firstOrNull()?.name
        is Station -> name
    }

    /**
     * A station shows its current song as the title, formatted with the artist unless the artist
     * is blank, and falls back to its tagline when no song is known.
     */
    fun getMediaPlayerTitle(context: Context) = when (this) {
        is PodcastEpisode, is AudioHighlight, is RadioShow -> name
        is Station -> nowPlaying?.nowPlayingSong?.let {
            if (!it.artist.isBlank()) {
                context.getString(Strings.songTitleWithArtist, it.title, it.artist)
            } else {
                it.title
            }
        } ?: this.tagline
    }

    /**
     * Highlights and stations hand back a stored AudioMedia, while episodes and shows build one
     * through getAudioMedia().
     */
    fun asAudioMedia(): AudioMedia {
        return when (this) {
            is AudioHighlight -> audioMedia
            is PodcastEpisode -> getAudioMedia()
            is RadioShow -> getAudioMedia()
            is Station -> audioMedia
        }
    }

    /**
     * Matches only the same subtype; an episode must also share its podcast id, so equal episode
     * ids under different podcasts count as different media.
     */
    fun isSameAs(media: PlayableMedia): Boolean {
        return when (media) {
            is Station -> (this is Station) && (this.id == media.id)
            is PodcastEpisode -> (this is PodcastEpisode) && (this.podcastId == media.podcastId && this.id == media.id)
            is AudioHighlight -> (this is AudioHighlight) && (this.id == media.id)
            is RadioShow -> (this is RadioShow) && (this.id == media.id)
        }
    }

    /**
     * These helpers match by subtype first, so a station and an episode with the same id never
     * match each other.
     */
    fun isStationWithId(stationId: Int) = (this is Station) && this.id == stationId

    fun isEpisodeWithId(episodeId: Int) = (this is PodcastEpisode) && this.id == episodeId

    fun isEpisodeWithPodcastId(podcastId: Int) = (this is PodcastEpisode) && this.podcastId == podcastId

    fun isHighlightWithId(highlightId: Int) = (this is AudioHighlight) && this.id == highlightId
}
