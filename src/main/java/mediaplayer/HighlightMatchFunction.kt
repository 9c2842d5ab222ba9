/*
 * Predicate that tells whether the player state's current media is the same item as the given
 * highlight, using isSameAs.
 */
package mediaplayer

import com.prilano.seekr.model.AudioHighlight
import com.prilano.seekr.model.MediaPlayerState

internal class HighlightMatchFunction(
    private val highlight: AudioHighlight
) {
    suspend operator fun invoke(state: MediaPlayerState): Boolean {
        return state.currentMedia.isSameAs(highlight)
    }
}
