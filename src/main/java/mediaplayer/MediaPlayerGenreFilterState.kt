/*
 * Pairs the available genre filters with one selected filter, which may be null.
 */
package mediaplayer

data class MediaPlayerGenreFilterState(
    val filters: List<MediaPlayerGenreFilter>,
    val selectedFilter: MediaPlayerGenreFilter?
)
