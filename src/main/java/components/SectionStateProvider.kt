package components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.prilano.seekr.module.onboarding.regionselection.RegionSelectionState
import section.SectionState

/** A section's states for previews: loading, an error, and loaded with nothing chosen. */
class SectionStateProvider : PreviewParameterProvider<SectionState> {
    /**
     * Shown in this order; the loaded case is the region selection's empty state.
     */
    override val values = sequenceOf(
        SectionState.LoadingState,
        SectionState.ErrorState(Exception()),
        RegionSelectionState.empty,
    )
}
