package app.discover

import app.contests.ContestsUseCase
import app.playlist.PlaylistHeaderUseCase
import util.materialize

/**
 * Headed sections for playlists and contests, built once when this object is created.
 */
class DiscoverHeaders(
    playlistsComponents: PlaylistHeaderUseCase,
    contestsComponents: ContestsUseCase
) {
    /**
     * The titleRes and descriptionRes arguments receive literal English text here, not resource
     * ids, so these headings do not follow the device language.
     */
    val playlists = materialize(
        playlistsComponents.headeredPlaylist(
            titleRes = "Discover the latest & greatest.",
            descriptionRes = "Here are curated playlists of trending topics."
        )
    )

    /**
     * Contests are built in the same way as the playlists, from a single call made when this
     * object is constructed.
     */
    val contests = materialize(
        contestsComponents.contestsWithTitle(
            titleRes = "Feeling Lucky?",
            descriptionRes = "Here are contests you can enter for a chance to win great prizes."
        )
    )
}
