package ui.radio.genre

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.radio.view.stations
import section.SectionState

/** A genre's station list states for previews: loading, an error, and loaded. */
class SectionStatePreviewProvider : PreviewParameterProvider<SectionState> {
    /**
     * One preview is rendered per value, in this order: loading, error, then loaded.
     */
    override val values = sequenceOf(
        SectionState.LoadingState,
        SectionState.ErrorState(Exception()),
        GenreStationsState(stations),
    )
}
