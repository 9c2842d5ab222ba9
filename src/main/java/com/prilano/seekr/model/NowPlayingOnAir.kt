/*
 * Turns an on-air API entry into the app model, keeping the name and the nullable description and
 * converting the image from its WordPress size set.
 */
package com.prilano.seekr.model

import com.prilano.seekr.api.live.model.OnAir
import app.info.fromWordpressImageSizes
import app.audio.Image

data class NowPlayingOnAir(
    val name: String,
    val description: String?,
    val image: Image
) {
    companion object {
        fun OnAir.asAppModel(): NowPlayingOnAir {
            return NowPlayingOnAir(
                name,
                description,
                image.fromWordpressImageSizes()
            )
        }
    }
}
