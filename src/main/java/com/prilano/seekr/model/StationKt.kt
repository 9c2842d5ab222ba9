@file:JvmName("StationKt")

package com.prilano.seekr.model

import app.audio.AudioCategory
import app.audio.AudioMedia
import app.audio.AudioStream
import audio.Image
import resources.Drawables

/**
 * Title falls back to station name; subtitle falls back through artist, tagline, description, then
 * an empty string.
 */
val Station.audioMedia: AudioMedia
    get() = AudioStream(
        id = id,
        heading1 = nowPlaying?.nowPlayingSong?.title ?: name,
        heading2 = nowPlaying?.nowPlayingSong?.artist ?: tagline ?: description ?: "",
        source = audioUrl,
        image = nowPlayingSongImage,
        defaultImage = Drawables.defaultAudioImage,
        category = AudioCategory.LIVE
    )

val Station.nowPlayingSongImage: Image?
    get() = nowPlaying?.nowPlayingSong?.image ?: image

/**
 * Uses the on-air image, falling back to the station image.
 */
val Station.nowPlayingOnAirImage: Image?
    get() = nowPlaying?.nowPlayingOnAir?.image ?: image
