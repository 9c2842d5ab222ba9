package mediaplayer

import section.SectionState

/** The loaded genre chips above the player's station list. */
data class MediaPlayerGenreFilterContent(val filterState: MediaPlayerGenreFilterState) : SectionState.LoadedState
