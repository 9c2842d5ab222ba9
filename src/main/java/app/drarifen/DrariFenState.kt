package app.drarifen

import section.SectionState

/**
 * One block of a page, each kind wrapping the [SectionState] its section shows; [Empty] hides the
 * block.
 */
sealed interface DrariFenState {
    /**
     * An object, so every Empty is the same instance and compares equal.
     */
    data object Empty : DrariFenState
}

/** Audio highlights. */
data class DrariFenLoaded(val state: SectionState) : DrariFenState

/** Live radio stations. */
data class DrateNiaItem(val state: SectionState) : DrariFenState

data class StationsComponent(val state: SectionState) : DrariFenState

data class ShowsComponent(val state: SectionState) : DrariFenState

data class ContestsComponent(val state: SectionState) : DrariFenState

data class FeaturedContestItem(val state: SectionState) : DrariFenState

data class EpisodesComponent(val state: SectionState) : DrariFenState

/** Contests under a title and subtitle, as Discover shows them. */
data class HomeContestsItem(val section: SectionState) : DrariFenState {
    /**
     * Another name for section; both return the same state.
     */
    val contests get() = section
}

/** The playlists Discover shows. */
data class PlaylistsState(val playlists: SectionState) : DrariFenState

/** A single playlist. */
data class PlaylistItem(val playlist: SectionState) : DrariFenState

data class PodcastsItem(val title: String, val viewAllState: SectionState) : DrariFenState {
    /**
     * Another name for viewAllState; both return the same state.
     */
    val section get() = viewAllState
}

data class GenreItem(val title: String, val genresState: SectionState) : DrariFenState {
    /**
     * Another name for genresState; both return the same state.
     */
    val section get() = genresState
}
