package ondemand

import com.prilano.seekr.model.OnDemandPlayableMedia
import com.prilano.seekr.model.PodcastEpisode

/** Sample on-demand media for previews. */
fun getOnDemandMediaList(): List<OnDemandPlayableMedia> = listOf(
    PodcastEpisode.EMPTY.copy(id = 1, name = "Episode One"),
    PodcastEpisode.EMPTY.copy(id = 2, name = "Episode Two"),
)
