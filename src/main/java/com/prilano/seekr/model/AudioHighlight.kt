/*
 * Turns an API audio highlight into the app's on-demand playable model. Fields shared by playable
 * media go up to the OnDemandPlayableMedia base. Fields only a highlight has stay here: slug,
 * show, stations, font color and call-to-action. A saved playback position can be attached during
 * conversion, and absent optional API values become empty defaults.
 */
package com.prilano.seekr.model

import com.prilano.seekr.api.content.model.AudioHighlight as AudioHighlightApi
import com.prilano.seekr.api.content.model.AudioHighlight.FontColor
import app.time.ContestSettings
import app.info.fromImageSizes
import app.info.getEmptyImages
import app.audio.Image as Image2

data class AudioHighlight(
    override val id: Int,
    override val name: String,
    override val description: String?,
    override val image: Image2,
    override val audioUrl: String,
    override val primaryColor: String,
    override val secondaryColor: String,
    override val genreNames: List<String>,
    override val datePublished: ContestSettings,
    override val durationInSec: Int,
    override val savedPlaybackPosition: PlaybackPosition,
    val slug: String,
    val radioShowName: String?,
    val radioShowId: Int?,
    val radioStationsNames: List<String>,
    val radioStationIds: List<Int>?,
    val fontColor: FontColor,
    val audioHighlightCta: AudioHighlightCta?
) : OnDemandPlayableMedia(
    id,
    name,
    description,
    image,
    audioUrl,
    genreNames,
    primaryColor,
    secondaryColor,
    datePublished,
    durationInSec,
    savedPlaybackPosition
) {

    /**
     * Uses exact equality, so a position one second short does not count as completed. For
     * example, 299 of a 300-second duration is false.
     */
    override fun isCompleted(): Boolean =
        savedPlaybackPosition.currentPositionSec == durationInSec

    companion object {
        /**
         * Carries the same JvmName as the header model, so it does not clash with the extension of
         * the same name below.
         */
        @JvmName("asAppModelOf")
        fun asAppModel(highlight: AudioHighlightApi, savedPlaybackPosition: PlaybackPosition? = null) =
            highlight.asAppModel(savedPlaybackPosition)

        fun AudioHighlightApi.asAppModel(
            savedPlaybackPosition: PlaybackPosition? = null
        ) = AudioHighlight(
            this.id,
            this.name,
            this.description,
            this.image?.fromImageSizes() ?: getEmptyImages(),
            this.audioUrl,
            this.primaryColor ?: "",
            this.secondaryColor ?: "",
            this.genres ?: emptyList(),
            this.date,
            this.duration,
            // An invalid or missing saved position restarts playback from the beginning
            savedPlaybackPosition.takeIf { it.isValid() } ?: PlaybackPosition(
                0,
                this.duration
            ),
            this.slug,
            this.radioShowName,
            this.radioShowId,
            this.radioStationNames ?: emptyList(),
            this.radioStationIds,
            this.fontColor,
            with(AudioHighlightCta) { this@asAppModel.ctaOption.asAppModel(this@asAppModel) }
        )
    }
}
