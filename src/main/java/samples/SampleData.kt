package samples

import preview.PreviewData

/** Sample playlist items for the highlights playlist previews. */
object SampleData {
    /**
     * Returns the same episodes as PreviewData, built afresh on each call.
     */
    fun playlistItems() = PreviewData.statefulEpisodes()
}
