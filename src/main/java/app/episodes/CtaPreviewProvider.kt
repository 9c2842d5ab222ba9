package app.episodes

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import preview.PreviewData

/** An episodes section with the sample episodes, for the previews. */
class CtaPreviewProvider : PreviewParameterProvider<EpisodesState> {
    /**
     * One preview: the titled section filled with the sample episodes.
     */
    override val values = sequenceOf(EpisodesState("New episodes", PreviewData.statefulEpisodes()))
}
