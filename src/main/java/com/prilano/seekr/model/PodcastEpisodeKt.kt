/*
 * Adapts a PodcastEpisode for the media player. One extension pairs the episode with the player's
 * playback state as a flow; the other builds the AudioFile that the player receives.
 */
@file:JvmName("PodcastEpisodeKt")

package com.prilano.seekr.model

import app.audio.AudioCategory
import app.audio.AudioFile
import app.audio.AudioMedia
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import mediaplayer.MediaPlayerService
import resources.Drawables

internal fun PodcastEpisode.asStatefulEpisodeFlow(mediaPlayerService: MediaPlayerService): Flow<StatefulOnDemandMedia> {
    // distinctUntilChanged drops repeated equal states, so a new StatefulOnDemandMedia is emitted
    // only when the playback state changes.
    return mediaPlayerService.playbackState(this).distinctUntilChanged().map {
        StatefulOnDemandMedia(
            this,
            it
        )
    }
}

/**
 * The podcast name serves as the audio description.
 */
internal fun PodcastEpisode.getAudioMedia(): AudioMedia = AudioFile(
    id = this.id,
    name = this.name,
    description = this.podcastName,
    url = this.audioUrl,
    image = this.image,
    smallNotificationIconRes = Drawables.fallbackImage,
    audioType = AudioCategory.ON_DEMAND,
    seekIncrement = 10
)
