package com.prilano.seekr.api.live.model

import com.squareup.moshi.Json

/**
 * Currently scheduled show. Its image is WordpressImageSizes, not the ImageSizes used for songs.
 * Only description may be left out.
 */
public data class OnAir(
  @Json(name = "image")
  public val image: WordpressImageSizes,
  /**
   * Name of the currently scheduled show.
   */
  @Json(name = "name")
  public val name: String,
  /**
   * Description of the currently scheduled show; optional.
   */
  @Json(name = "description")
  public val description: String? = null,
)
