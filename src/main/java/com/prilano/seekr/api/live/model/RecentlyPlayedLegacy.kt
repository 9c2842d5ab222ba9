/*
 * Maps the older recently played JSON shape through Moshi @Json keys.
 */
package com.prilano.seekr.api.live.model

import com.squareup.moshi.Json

/**
 * Unlike RecentlyPlayed it has no id, reads its title from song_title and keeps started_at as a
 * String.
 */
public data class RecentlyPlayedLegacy(
  @Json(name = "album")
  public val album: String?,
  @Json(name = "art_url")
  public val artUrl: String?,
  @Json(name = "artist")
  public val artist: String?,
  @Json(name = "high_res_art_url")
  public val highResArtUrl: String?,
  @Json(name = "radio_station")
  public val radioStation: String?,
  @Json(name = "song_title")
  public val songTitle: String?,
  @Json(name = "started_at")
  public val startedAt: String?,
)
