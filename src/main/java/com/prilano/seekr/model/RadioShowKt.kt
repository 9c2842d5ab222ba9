/*
 * Builds a live audio stream item for playback from a RadioShow.
 */
@file:JvmName("RadioShowKt")

package com.prilano.seekr.model

import app.audio.AudioCategory
import app.audio.AudioMedia
import app.audio.AudioStream
import resources.Drawables

fun RadioShow.getAudioMedia(): AudioMedia {
    // The first station's name serves as the description, and it becomes empty when the show has
    // no stations.
    return AudioStream(
        id = id,
        name = name,
        description = radioStations.firstOrNull()?.name ?: "",
        url = audioUrl,
        image = image,
        smallNotificationIconRes = Drawables.fallbackArtwork,
        audioType = AudioCategory.LIVE
    )
}
