/*
 * Extensions that link an audio highlight to the media player: a stateful flow from the player
 * service, and an on-demand audio file built from the highlight's fields.
 */
@file:JvmName("AudioHighlightKt")

package com.prilano.seekr.model

import app.audio.AudioCategory
import app.audio.AudioFile
import app.audio.AudioMedia
import mediaplayer.MediaPlayerService
import resources.Drawables

fun AudioHighlight.asStatefulOnDemandMediaFlow(mediaPlayerService: MediaPlayerService) =
    mediaPlayerService.statefulMediaFlow(this)

/**
 * Builds a new AudioFile on each access. The description falls back from radioShowName to
 * description, then to an empty string.
 */
val AudioHighlight.audioMedia: AudioMedia
    get() = AudioFile(
        id = id,
        name = name,
        description = radioShowName ?: description ?: "",
        url = audioUrl,
        audioType = AudioCategory.ON_DEMAND,
        image = image,
        smallNotificationIconRes = Drawables.audioFallbackImage,
        seekIncrement = 10L
    )
