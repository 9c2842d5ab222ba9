/*
 * Moshi-mapped model of one image from a WordPress API response: id and src are required, and
 * every other field may be absent and defaults to null.
 */
package com.prilano.seekr.api.live.model

import com.squareup.moshi.Json

data class WordpressImage(

  @Json(name = "id")
  val id: kotlin.Long,

  @Json(name = "src")
  val src: kotlin.String,

  @Json(name = "alt")
  val alt: kotlin.String? = null,

  @Json(name = "caption")
  val caption: kotlin.String? = null,

  @Json(name = "height")
  val height: kotlin.Long? = null,

  @Json(name = "sizes")
  val sizes: kotlin.String? = null,

  @Json(name = "srcset")
  val srcset: kotlin.String? = null,

  @Json(name = "title")
  val title: kotlin.String? = null,

  @Json(name = "width")
  val width: kotlin.Long? = null
) {

}
