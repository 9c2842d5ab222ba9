package com.prilano.seekr.api.live.model

import com.squareup.moshi.Json

/**
 * Image sizes of the live API: only the thumbnail and the full size.
 */
public data class ImageSizes(
  @Json(name = "full")
  public val full: WordpressImage,
  @Json(name = "thumbnail")
  public val thumbnail: WordpressImage,
)
