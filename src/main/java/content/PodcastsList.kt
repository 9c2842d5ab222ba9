package content

import section.SectionState

/** The loaded podcasts of a podcast genre playlist. */
data class PodcastsList(val podcasts: List<Any>) : SectionState.LoadedState
