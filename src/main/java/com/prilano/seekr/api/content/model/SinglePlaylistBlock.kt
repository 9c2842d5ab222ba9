/*
 * Wraps one required Playlist under a required type, with an optional title defaulting to null.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json

data class SinglePlaylistBlock (
    @Json(name = "type") val type: String,
    @Json(name = "playlist") val playlist: Playlist,
    @Json(name = "title") val title: String? = null
)
