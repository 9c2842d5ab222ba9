/*
 * Builds preview episodes wrapped with a playback state, so episode rows can be previewed without
 * a player.
 */
package preview

import com.prilano.seekr.model.OnDemandPlaybackState
import com.prilano.seekr.model.PodcastEpisode
import com.prilano.seekr.model.StatefulOnDemandMedia

/** Sample episodes for the previews: one not started, one playing. */
object PreviewData {
    /**
     * Each call builds a new list. The first entry is NotStarted with 1,800 s, and the second is
     * Completed.
     */
    fun statefulEpisodes(): List<StatefulOnDemandMedia> = listOf(
        StatefulOnDemandMedia(PodcastEpisode.EMPTY.copy(id = 1, name = "Episode one"), OnDemandPlaybackState.NotStarted(1800)),
        StatefulOnDemandMedia(PodcastEpisode.EMPTY.copy(id = 2, name = "Episode two"), OnDemandPlaybackState.Completed),
    )
}
