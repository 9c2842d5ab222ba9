/*
 * Maps the live now-playing response into the app model, handing each nested part to the
 * asAppModel extension imported from its own companion.
 */
package com.prilano.seekr.model

import com.prilano.seekr.api.live.model.NowPlayingResponseWrapper
import com.prilano.seekr.model.NowPlayingCta.Companion.asAppModel
import com.prilano.seekr.model.NowPlayingOnAir.Companion.asAppModel
import com.prilano.seekr.model.NowPlayingSong.Companion.asAppModel

data class NowPlaying(
    val callLetters: String,
    val nowPlayingSong: NowPlayingSong,
    val nowPlayingOnAir: NowPlayingOnAir,
    val cta: NowPlayingCta?
) {
    companion object {
        /**
         * The JVM name avoids a signature clash with the extension below.
         */
        @JvmName("asAppModelOf")
        fun asAppModel(response: NowPlayingResponseWrapper) = response.asAppModel()

        fun NowPlayingResponseWrapper.asAppModel(): NowPlaying {
            return NowPlaying(
                callLetters = callLetters,
                nowPlayingSong = nowPlaying.asAppModel(),
                nowPlayingOnAir = onAir.asAppModel(),
                cta = cta?.asAppModel()
            )
        }
    }
}
