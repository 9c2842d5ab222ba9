package dratenia

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import section.SectionState

/** The live stations section loading and failed, for the previews. */
class SectionStatePreviewProvider : PreviewParameterProvider<SectionState> {
    /**
     * Loading and error only; no loaded sample is previewed here.
     */
    override val values = sequenceOf(SectionState.LoadingState, SectionState.ErrorState(Throwable()))
}
