package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as g_2

/**
 * Unlike the other blocks, the playlist is required here; only the title is optional.
 */
data class SinglePlaylistBlock (
    @g_2(name = "type") val type: String,
    @g_2(name = "playlist") val playlist: Playlist,
    @g_2(name = "title") val title: String? = null
)
