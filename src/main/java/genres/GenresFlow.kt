/*
 * Builds genre sections. A repository stream of results becomes a loading state followed by one
 * GenresState per result, and FilteredGenresFlow then filters that stream and adds the title.
 * podcastGenresFlow runs the same pipeline on podcast genres.
 */
package genres

import app.genre.repository.GenreRepository
import com.prilano.seekr.model.ActionType
import com.prilano.seekr.model.Genre
import com.prilano.seekr.model.GenreParentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.drarifen.DrariFenState
import section.SectionErrorHandler as ErrorHandler
import section.SectionState

class GenresFlow(
    private val genreRepository: GenreRepository,
) {
    fun buildGenresFlow(
        source: Flow<Result<List<Genre>>>,
        title: String,
        hideWhenEmpty: Boolean,
        hideOnError: Boolean,
        actionType: ActionType,
    ): Flow<DrariFenState> {
        val genresFlow =
            flow<SectionState> {
                // Collectors receive LoadingState before anything from source.
                emit(SectionState.LoadingState)
                source.collect { result ->
                    emit(
                        GenresState(
                            genres = result.getOrThrow(),
                            actionType = actionType,
                        ),
                    )
                }
            }.catch(ErrorHandler())

        return FilteredGenresFlow(
            sourceFlow = genresFlow,
            hideWhenEmpty = hideWhenEmpty,
            hideOnError = hideOnError,
            title = title,
        )
    }

    fun podcastGenresFlow(
        title: String,
        hideWhenEmpty: Boolean,
        hideOnError: Boolean,
        actionType: ActionType,
    ): Flow<DrariFenState> {
        return buildGenresFlow(
            source = genreRepository.getGenres(GenreParentType.PODCASTS),
            title = title,
            hideWhenEmpty = hideWhenEmpty,
            hideOnError = hideOnError,
            actionType = actionType,
        )
    }
}
