/*
 * Turns one page of the podcast-episodes response into the app model, keeping page numbers and
 * attaching each episode's saved position by id.
 */
package com.prilano.seekr.model

import com.prilano.seekr.api.content.model.GetPodcastEpisodes200Response

data class PagingPodcastEpisodes(
    val prevPage : Int? = null,
    val nextPage: Int? = null,
    val episodes: List<PodcastEpisode>
) {
    /**
     * Converter for data model from service-layer to app-layer
     */
    companion object {
        /**
         * JvmName avoids a JVM signature clash with the extension below, which compiles to the
         * same parameter list.
         */
        @JvmName("asAppModelOf")
        fun asAppModel(response: GetPodcastEpisodes200Response, podcast: Podcast, playbackPositions: Map<Int, PlaybackPosition>) =
            response.asAppModel(podcast, playbackPositions)

        /**
         * A null episode list gives an empty page; an episode missing from playbackPositions gets
         * a null position.
         */
        fun GetPodcastEpisodes200Response.asAppModel(podcast: Podcast, playbackPositions: Map<Int, PlaybackPosition>) = PagingPodcastEpisodes(
            prevPage = this.prevPage,
            nextPage = this.nextPage,
            episodes = this.episodes?.map { PodcastEpisode.asAppModel(it, podcast, playbackPositions[it.id]) } ?: emptyList()
        )
    }
}
