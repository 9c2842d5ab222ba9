package com.prilano.seekr.module.onboarding.genreselection

import com.prilano.seekr.model.Genre
import section.SectionState

/** The genres to pick from, each with its sub-genres and whether it is followed. */
data class GenreSelectionState(val genres: List<Genre>) : SectionState.LoadedState {
    /** The genres one can pick: the sub-genres, or a genre itself where it has none. */
    val choices: List<Genre>
        get() = genres.flatMap { it.children.ifEmpty { listOf(it) } }

    /**
     * True once any pickable genre is followed; a parent with sub-genres counts only through them.
     */
    val hasSelection: Boolean
        get() = choices.any { it.isFollowing }
}
