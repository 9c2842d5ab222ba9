/*
 * Derives player media and images from a station, preferring now-playing song or on-air data over
 * the station's own fields.
 */
@file:JvmName("StationKt")

package com.prilano.seekr.model

import app.audio.AudioCategory
import app.audio.AudioMedia
import app.audio.AudioStream
import app.audio.Image
import resources.Drawables

/**
 * The name falls back to the station name. The description tries artist, tagline and description,
 * then an empty string.
 */
val Station.audioMedia: AudioMedia
    get() = AudioStream(
        id = id,
        name = nowPlaying?.nowPlayingSong?.title ?: name,
        description = nowPlaying?.nowPlayingSong?.artist ?: tagline ?: description ?: "",
        url = audioUrl,
        image = nowPlayingSongImage,
        smallNotificationIconRes = Drawables.defaultAudioImage,
        audioType = AudioCategory.LIVE
    )

val Station.nowPlayingSongImage: Image
    get() = nowPlaying?.nowPlayingSong?.image ?: image

val Station.nowPlayingOnAirImage: Image?
    get() = nowPlaying?.nowPlayingOnAir?.image ?: image
