package repository

import com.prilano.seekr.model.Genre
import genres.GenresMock
import genres.GenresState

/** Sample genres for the genre and highlights previews (imported as app.data., de. and repository.). */
object StationRepository {
    /**
     * Because this is a getter, every read asks GenresMock again rather than caching one list.
     */
    val genres: List<Genre> get() = GenresMock.getWorldWideGenres()

    fun genres() = genres

    fun getInstance() = this

    fun data() = this

    fun current() = this

    fun stationsState() = this

    /**
     * Holds the first two genres; secondGenreGroup holds the rest. With two or fewer genres, the
     * second group is empty.
     */
    fun firstGenreGroup() = GenresState(genres.take(2))

    fun secondGenreGroup() = GenresState(genres.drop(2))
}
