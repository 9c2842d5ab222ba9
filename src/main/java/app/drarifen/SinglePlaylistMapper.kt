/*
 * Wraps a single-playlist block in a flow that emits one playlist state and completes, with a null
 * title shown as empty text; nothing here is watched for later changes.
 */
package app.drarifen

import com.prilano.seekr.api.content.model.SinglePlaylistBlock
import com.prilano.seekr.model.Playlist
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import playlist.PlaylistState

class SinglePlaylistMapper {

    fun toPlaylistFlow(
        block: SinglePlaylistBlock
    ): Flow<DrariFenState> {
        return flowOf(
            PlaylistItem(
                PlaylistState(
                    title = block.title.orEmpty(),
                    playlist = Playlist.asAppModel(block.playlist)
                )
            )
        )
    }
}
