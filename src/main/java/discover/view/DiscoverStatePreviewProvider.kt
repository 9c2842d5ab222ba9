/*
 * Feeds two DiscoverState values to Compose previews: DiscoverTab.NEW_AND_NOTABLE still loading,
 * and the Contests tab filled with one block.
 */
package discover.view

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.contests.ContestsLoaded
import app.drarifen.HomeContestsItem
import com.prilano.seekr.module.discover.DiscoverState
import com.prilano.seekr.module.discover.model.DiscoverTab
import contest.view.contests
import filter.TabContent
import section.SectionState

/** The Discover screen loading and with the sample contests, for the previews. */
class DiscoverStatePreviewProvider : PreviewParameterProvider<DiscoverState> {
    /**
     * The contests block is wrapped in SingleTab, so the preview shows it filling the page rather
     * than sitting in a list.
     */
    override val values = sequenceOf(
        DiscoverState(DiscoverTab.NEW_AND_NOTABLE, SectionState.LoadingState),
        DiscoverState(DiscoverTab.CONTESTS, TabContent.SingleTab(HomeContestsItem(ContestsLoaded("Contests", "", contests)))),
    )
}
