package app.highlights

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import section.SectionState

/** The highlights section loading and with the sample highlights, for the previews. */
class SectionStateProvider : PreviewParameterProvider<SectionState> {
    /**
     * Two previews: loading first, then the sample highlights under their title.
     */
    override val values = sequenceOf(SectionState.LoadingState, HighlightsState("Audio highlights", sampleMedia))
}
