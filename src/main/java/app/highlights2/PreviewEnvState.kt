package app.highlights2

import com.prilano.seekr.model.Genre
import com.prilano.seekr.model.StatefulOnDemandMedia
import preview.PreviewData

/** Sample genres and playlist items for the highlights playlist previews. */
object PreviewEnvState {
    /**
     * Both lists default to empty, so each preview sets only the part it shows.
     */
    data class PreviewEnv(val genres: List<Genre> = emptyList(), val onDemandMedia: List<StatefulOnDemandMedia> = emptyList())

    object PreviewStates {
        fun withGenres() = PreviewEnv(genres = listOf(TopBarPreviewStates.genre()))
        fun withOnDemandMedia() = PreviewEnv(onDemandMedia = PreviewData.statefulEpisodes())
    }
}

/** The genre the top area previews show. */
object TopBarPreviewStates {
    /**
     * A copy of Genre.EMPTY, so every other field keeps its empty value.
     */
    fun genre() = Genre.EMPTY.copy(id = 1, name = "Sports", backgroundColor = "#1B998B")
}
