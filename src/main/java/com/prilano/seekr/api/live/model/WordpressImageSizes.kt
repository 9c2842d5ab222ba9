/*
 * Groups four renditions of one image; each is non-null with no default, so all four keys must
 * appear in the JSON.
 */
package com.prilano.seekr.api.live.model

import com.squareup.moshi.Json

data class WordpressImageSizes(

  @Json(name = "full")
  val full: WordpressImage,

  @Json(name = "large")
  val large: WordpressImage,

  @Json(name = "medium")
  val medium: WordpressImage,

  @Json(name = "thumbnail")
  val thumbnail: WordpressImage
) {

}
