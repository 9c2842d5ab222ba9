/*
 * Makes four genres from Genre.EMPTY with ids 1–4 and lowercased slugs; "News" gets id 4 and slug
 * "news".
 */
package genres

import com.prilano.seekr.model.Genre

/** Sample genres for the genre previews. */
object GenresMock {
    fun getWorldWideGenres(): List<Genre> = listOf("Pop", "Rock", "Country", "News").mapIndexed { index, name ->
        Genre.EMPTY.copy(id = index + 1, name = name, slug = name.lowercase(), parentSlug = "music-radio", backgroundColor = "#21A0A0")
    }
}
