package com.prilano.seekr.api.live.model

import com.squareup.moshi.Json

/**
 * Call to action sent with the song that is playing.
 */
public data class CTA(
  @Json(name = "action")
  public val action: String,
  @Json(name = "button_text")
  public val buttonText: String,
  @Json(name = "headline")
  public val headline: String,
  @Json(name = "option")
  public val option: String,
)
