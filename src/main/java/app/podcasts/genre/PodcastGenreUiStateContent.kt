package app.podcasts.genre

import com.prilano.seekr.model.Genre
import section.SectionState

/** The loaded genre of a podcast genre playlist. */
data class PodcastGenreUiStateContent(val genre: Genre) : SectionState.LoadedState
