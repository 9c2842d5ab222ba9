package app.playlist

import app.drarifen.DrariFenState
import section.SectionState
import section.sectionErrorHandler
import com.prilano.seekr.model.Playlist
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Use case for the audio highlight header + list view
 */
class PlaylistHeaderUseCase(
    private val playlistRepository: PlaylistRepository
) {
    fun withHeader(
        source: Flow<Result<List<Playlist>>>,
        title: String,
        subtitle: String
    ): Flow<DrariFenState> {
        val homepageModel = flow {
            emit(SectionState.LoadingState)
            // A failed Result is rethrown here and emitted as the error state.
            source.collect {
                emit(HeaderedPlaylist(title = title, subtitle = subtitle, items = it.getOrThrow()))
            }
        }.catch(sectionErrorHandler())
        return PlaylistModelFlow(homepageModel)
    }

    fun headeredPlaylist(title: String, subtitle: String) = withHeader(
        playlistRepository.observePlaylists(), title, subtitle
    )
}
