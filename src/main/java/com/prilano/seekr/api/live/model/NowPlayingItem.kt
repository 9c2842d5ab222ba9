package com.prilano.seekr.api.live.model

import com.squareup.moshi.Json

/**
 * Moshi model of the song currently playing. All four fields are non-null with no defaults, so a
 * payload missing any of them fails to parse.
 */
public data class NowPlayingItem(
  @Json(name = "album")
  public val album: String,
  /**
   * Name of the artist or band to perform the song.
   */
  @Json(name = "artist")
  public val artist: String,
  @Json(name = "image")
  public val image: ImageSizes,
  /**
   * Name of the song.
   */
  @Json(name = "title")
  public val title: String,
)
