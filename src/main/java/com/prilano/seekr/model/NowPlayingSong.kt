/*
 * Holds the song now playing on a live stream as an app-layer model, built from the API's
 * NowPlayingItem.
 */
package com.prilano.seekr.model

import app.audio.Image as Image2
import app.info.fromLiveImageSizes
import com.prilano.seekr.api.live.model.NowPlayingItem

data class NowPlayingSong(
    val title: String,
    val album: String,
    val artist: String,
    val image: Image2,
) {
    companion object {
        /**
         * Title, album and artist are copied as they are; only the image is converted to the app's
         * image type.
         */
        fun NowPlayingItem.asAppModel() = NowPlayingSong(
            title = title,
            album = album,
            artist = artist,
            image = image.fromLiveImageSizes()
        )
    }
}
