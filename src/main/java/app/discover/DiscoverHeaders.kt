package app.discover

import app.contests.ContestsUseCase
import app.playlist.PlaylistHeaderUseCase
import app.util.materialize

/**
 * Headed sections for playlists and contests, built once when this object is created.
 */
class DiscoverHeaders(
    playlistsComponents: PlaylistHeaderUseCase,
    contestsComponents: ContestsUseCase
) {
    /**
     * The title and subtitle are literal English text here, not resource ids, so these headings
     * do not follow the device language.
     */
    val playlists =
        playlistsComponents.headeredPlaylist(
            title = "Discover the latest & greatest.",
            subtitle = "Here are curated playlists of trending topics."
        ).materialize()

    /**
     * Contests are built in the same way as the playlists, from a single call made when this
     * object is constructed.
     */
    val contests =
        contestsComponents.contestsWithTitle(
            title = "Feeling Lucky?",
            subtitle = "Here are contests you can enter for a chance to win great prizes."
        ).materialize()
}
