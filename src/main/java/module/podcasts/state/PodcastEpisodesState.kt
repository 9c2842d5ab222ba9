@file:JvmName("PodcastEpisodesState")

package module.podcasts.state

import app.info.getEmptyImages
import com.prilano.seekr.model.PlaybackPosition
import com.prilano.seekr.model.PodcastEpisode
import kotlinx.datetime.Instant

/** Sample episodes for the previews. */
val podcastEpisodes: List<PodcastEpisode> = (1..3).map { n ->
    PodcastEpisode(
        id = n,
        name = "Episode $n",
        description = "What episode $n is about.",
        image = getEmptyImages(),
        audioUrl = "",
        genreNames = emptyList(),
        primaryColor = "#1e73be",
        secondaryColor = "#1e73bf",
        datePublished = Instant.fromEpochSeconds(1_700_000_000L + n * 86_400L),
        durationInSec = 1_800,
        savedPlaybackPosition = PlaybackPosition(0, 1_800),
        genres = emptyList(),
        episodeNumber = "$n",
        seasonNumber = "1",
        podcastId = 123,
        podcastName = "Morning Huddle",
    )
}
