/*
 * Holds an optional podcast episode and audio highlight, each null when its JSON key is absent.
 */
package com.prilano.seekr.api.content.model

import com.squareup.moshi.Json as JsonFieldName

data class PlaylistItem(
    @JsonFieldName(name = "podcast_episode") val podcastEpisode: PodcastEpisode? = null,
    @JsonFieldName(name = "audio_highlight") val audioHighlight: AudioHighlight? = null,
)
