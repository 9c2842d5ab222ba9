/*
 * Loads genres from the content API and joins each result with the live set of followed genre ids,
 * so each emitted genre model carries its follow status. Every public genre flow fetches once per
 * collection, combines with followService.genresFlow, maps DTOs through GenreModel.asAppModel and
 * is wrapped by withDefaults into a Flow of Result. The onboarding variant also prunes flagged
 * genres from the tree first.
 */
package app.genre.repository

import app.util.withDefaults
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.api.content.model.Genre
import com.prilano.seekr.model.GenreParentType
import follow.FollowStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import com.prilano.seekr.model.Genre as GenreModel

class GenreRepository(
    private val apiService: DefaultApi,
    private val followService: FollowStore
) {
    // Recursive helper to filter out genres excluded from onboarding
    private fun pruneGenre(genre: Genre): Genre? {
        // Only an explicit true drops the genre; null or false keep it, and dropping a parent
        // discards its whole subtree.
        if (genre.removeFromOnboarding == true) return null

        // A null children list stays null rather than becoming empty; for example, children [A,
        // B(flagged)] become [A].
        val validChildren = genre.children?.mapNotNull { pruneGenre(it) }
        return genre.copy(children = validChildren)
    }

    fun observeFollowedGenres(): Flow<Set<Int>> = followService.genresFlow

    /**
     * combine emits only after both flows have emitted, and later follow-set changes re-map the
     * same fetched DTO without calling the API again.
     */
    fun observeGenre(id: String): Flow<Result<GenreModel>> =
        withDefaults(
            flow { emit(apiService.getGenre(id = id)) }
                .combine(followService.genresFlow) { genreDto, ids ->
                    GenreModel.asAppModel(genreDto, ids)
                }
        )

    /**
     * A null parent passes a null parentName to the API.
     */
    fun getGenres(parent: GenreParentType? = null): Flow<Result<List<GenreModel>>> {
        return withDefaults(
            flow { emit(apiService.getGenres(parent = parent?.parentName)) }
                .combine(followService.genresFlow) { list, ids ->
                    list.map { GenreModel.asAppModel(it, ids) }
                }
        )
    }

    fun getGenresWithFollowStatus(parent: GenreParentType): Flow<Result<List<GenreModel>>> {
        return withDefaults(
            flow { emit(apiService.getGenres(parent = parent.parentName)) }
                .combine(followService.genresFlow) { list, ids ->
                    list.mapNotNull { pruneGenre(it)?.let { prunedGenre -> GenreModel.asAppModel(prunedGenre, ids) } }
                }
        )
    }

    /**
     * Toggles the stored follow state for this genre id.
     */
    suspend fun fetchFollowState(id: Int) {
        followService.toggleGenre(id)
    }
}
