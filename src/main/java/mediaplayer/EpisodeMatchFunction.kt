/*
 * Predicate that tells whether the player state's current media is the same item as the given
 * episode, using isSameAs.
 */
package mediaplayer

import com.prilano.seekr.model.MediaPlayerState
import com.prilano.seekr.model.PodcastEpisode

internal class EpisodeMatchFunction(
    private val episode: PodcastEpisode
) {
    suspend operator fun invoke(state: MediaPlayerState): Boolean {
        return state.currentMedia.isSameAs(episode)
    }
}
