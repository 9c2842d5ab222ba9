package playlist

import preview.PreviewData

/** Sample playlist items for the highlights playlist details previews. */
object PlaylistItems {
    /**
     * Delegates to the shared preview data, so editing that data changes these previews too.
     */
    fun items() = PreviewData.statefulEpisodes()
}
