/*
 * Maps one recently played track from JSON through Moshi, binding each property to its snake_case
 * key with @Json.
 */
package com.prilano.seekr.api.live.model

import com.squareup.moshi.Json
import app.time.ContestSettings

/**
 * Only id is non-null; every other field may be null, and the created_at, started_at and
 * updated_at keys are decoded into ContestSettings rather than String.
 */
public data class RecentlyPlayed(
  @Json(name = "album")
  public val album: String?,
  @Json(name = "art_url")
  public val artUrl: String?,
  @Json(name = "artist")
  public val artist: String?,
  @Json(name = "created_at")
  public val createdAt: ContestSettings?,
  @Json(name = "high_res_art_url")
  public val highResArtUrl: String?,
  @Json(name = "id")
  public val id: Long,
  @Json(name = "itunes_purchase_url")
  public val itunesPurchaseUrl: String?,
  @Json(name = "length")
  public val length: Long?,
  @Json(name = "radio_station")
  public val radioStation: String?,
  @Json(name = "started_at")
  public val startedAt: ContestSettings?,
  @Json(name = "title")
  public val title: String?,
  @Json(name = "updated_at")
  public val updatedAt: ContestSettings?,
)
