/*
 * Builds a genre-list state from a genres block. With no items, it combines all genres with the
 * followed genre ids. It optionally narrows the top-level genres to the ids in the filter,
 * flattens them to their children, and may keep only followed ones. With items, it maps the given
 * genres against the followed ids. Both paths emit again whenever the followed genres change.
 */
package app.drarifen

import app.genre.repository.GenreRepository
import com.prilano.seekr.api.content.model.GenresBlock
import com.prilano.seekr.model.Genre
import genres.GenresState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class GenresBlockMapper(
    private val genreRepository: GenreRepository
) {

    fun toGenresFlow(
        block: GenresBlock
    ): Flow<DrariFenState> {
        return if (block.items.isNullOrEmpty()) {
            combine(
                genreRepository.getGenres(),
                genreRepository.observeFollowedGenres(),
            ) { genresResult, followedGenreIds ->
                if (genresResult.isSuccess) {
                    var genres = genresResult.getOrThrow()

                    // A null or empty genre filter keeps every top-level genre.
                    block.filters?.genres?.takeIf { it.isNotEmpty() }?.let { filterGenres ->
                        genres = genres.filter { genre ->
                            filterGenres.contains(genre.id.toString())
                        }
                    }

                    // Only children are listed, so filtering to one parent with three children
                    // yields those three, and a childless parent adds nothing.
                    var filteredGenres = arrayListOf<Genre>()
                    genres.forEach {
                        filteredGenres.addAll(it.children)
                    }

                    // A followed flag that is null or false leaves the children unfiltered.
                    block.filters?.followed?.let { followed ->
                        if (followed) {
                            filteredGenres =
                                ArrayList(filteredGenres.filter {
                                    it.id in followedGenreIds
                                })
                        }
                    }

                    GenreItem(
                        title = block.title.orEmpty(),
                        genresState = GenresState(genres = filteredGenres)
                    )
                } else {
                    // A failed genre load gives the Empty state.
                    DrariFenState.Empty
                }
            }
        } else {
            genreRepository.observeFollowedGenres().map { followedGenreIds ->
                block.items.map { genre ->
                    Genre.asAppModel(genre, followedGenreIds)
                }.let { genres ->
                    GenreItem(
                        title = block.title.orEmpty(),
                        genresState = GenresState(genres = genres)
                    )
                }
            }
        }
    }
}
