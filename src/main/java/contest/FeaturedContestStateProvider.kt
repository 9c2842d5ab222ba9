package contest

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.prilano.seekr.model.ActionType
import contest.view.contests

/** A featured contest section with the first sample contest, for the previews. */
internal class FeaturedContestStateProvider : PreviewParameterProvider<FeaturedContestState> {
    /**
     * contests.first() throws if the sample list is empty.
     */
    override val values = sequenceOf(FeaturedContestState("Featured contest", ActionType.VIEW_ALL, contests.first()))
}
