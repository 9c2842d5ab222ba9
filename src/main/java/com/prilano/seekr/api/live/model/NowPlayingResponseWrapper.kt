package com.prilano.seekr.api.live.model

import com.squareup.moshi.Json

/**
 * Top-level now-playing payload for a station. Only cta may be absent or null; callLetters,
 * nowPlaying and onAir are required.
 */
public data class NowPlayingResponseWrapper(
  /**
   * Alphanumeric string by which the station is identified.
   */
  @Json(name = "call_letters")
  public val callLetters: String,
  /**
   * Details about the song currently playing
   */
  @Json(name = "now_playing")
  public val nowPlaying: NowPlayingItem,
  /**
   * Details about the currently scheduled show
   */
  @Json(name = "on_air")
  public val onAir: OnAir,
  @Json(name = "cta")
  public val cta: CTA? =
      null,
)
