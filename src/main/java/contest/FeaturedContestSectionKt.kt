/*
 * Shows a featured-contest section: a title row with a view-all action above a single contest
 * card, replaced by a loading view while the section is loading. The outer overload owns the
 * bottom-sheet state and turns a contest click into opening a detail sheet. It then hands the
 * section state to the second overload, which crossfades between loading and content. The third
 * overload lays out the title and the card, sizing the card by device type.
 */
package contest

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import app.common.ui.LoadingView
import app.home.sections.BottomSheet
import app.ui.text.SectionTitleWithAction

import com.prilano.advertising.config.DeviceType
import com.prilano.seekr.model.Contest

import contest.view.ContestItem
import contest.view.ContestDetailBottomSheet

import app.drarifen.FeaturedContestItem

import section.SectionState

import theme2.LocalDeviceType
import theme2.SeekrTheme

@Composable
fun FeaturedContestSection(
    component: FeaturedContestItem,
    contentPadding: PaddingValues,
    onViewAllClick: () -> Unit,
    onLiveContestClick: (Contest) -> Unit,
    onOpenContestInWebView: (Contest) -> Unit,
    onUrlContestClick: (Contest) -> Unit,
    onGeneralContest: () -> Unit,
    onContestEventClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the sheet's open state and the chosen contest survive recomposition; the sheet
    // is composed only while this flag is true.
    var isSheetVisible by remember { mutableStateOf(false) }
    var currentContest: Contest? by remember { mutableStateOf(null) }

    if (isSheetVisible) {
        BottomSheet(onDismiss = {
            isSheetVisible = false
        }) {
            // If no contest has been chosen yet the sheet opens empty, but onContestClick always
            // stores the contest before making the sheet visible.
            currentContest?.let { contest ->
                ContestDetailBottomSheet(
                    contest = contest,
                    onLiveContestClick = onLiveContestClick,
                    onUrlContestClick = onUrlContestClick,
                    onOpenContestInWebView = { onOpenContestInWebView(contest) },
                    onDismiss = { isSheetVisible = false },
                    onGeneralContest = onGeneralContest
                )
            }
        }
    }

    // Keyed only on onContestEventClick, so the lambda is rebuilt only when that callback changes.
    // It stores the contest first so the sheet has content when it shows, then reports the event.
    val onContestClick = remember(onContestEventClick) {
        { item: Contest ->
            currentContest = item
            isSheetVisible = true
            onContestEventClick()
        }
    }

    // Only the section state and the click handler travel onward; the sheet callbacks stay here
    // with the sheet.
    FeaturedContestSection(component.state, contentPadding, onViewAllClick, onContestClick, modifier)
}

@Composable
fun FeaturedContestSection(
    state: SectionState,
    contentPadding: PaddingValues,
    onViewAllClick: () -> Unit,
    onContestClick: (Contest) -> Unit,
    modifier: Modifier = Modifier,
) {

    // The target is a Boolean, so the animation runs only when the state enters or leaves loading.
    // A swap between two non-loading states does not fade. A non-loading state that is not a
    // FeaturedContestState draws nothing.
    Crossfade(
        targetState = state is SectionState.LoadingState,
        modifier = modifier,
        label = state.toString()
    ) { isLoading ->
        if (isLoading) {
            LoadingView(modifier = Modifier.fillMaxWidth())
        } else if (state is FeaturedContestState) {
            FeaturedContestSection(
                state = state,
                contentPadding = contentPadding,
                onViewAllClick = onViewAllClick,
                onContestClick = onContestClick
            )
        }

    }

}

@Composable
internal fun FeaturedContestSection(
    state: FeaturedContestState,
    contentPadding: PaddingValues,
    onViewAllClick: () -> Unit,
    onContestClick: (Contest) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {

        // Only the title row and the card get contentPadding; the column itself gets only the
        // caller's modifier.
        SectionTitleWithAction(
            modifier = Modifier.padding(contentPadding),
            text = state.title,
            type = state.actionType,
            action = onViewAllClick
        )

        // On a phone the card fills the width. On other devices it is 600 dp wide, centred by the
        // column's horizontal alignment.
        ContestItem(
            contest = state.contest,
            onContestClick = onContestClick,
            modifier = if(LocalDeviceType.current == DeviceType.PHONE) Modifier.fillMaxWidth().padding(contentPadding) else Modifier.width(600.dp).padding(contentPadding),
            false,
        )

    }

}

/**
 * Renders one preview per state from FeaturedContestStateProvider, with zero padding and no-op
 * callbacks.
 */
@Preview(showBackground = true)
@Composable
private fun FeaturedContestSectionPreview(
    @PreviewParameter(FeaturedContestStateProvider::class) state: FeaturedContestState,
) {
    SeekrTheme() {
        FeaturedContestSection(
            state = state,
            PaddingValues(
                .0.dp, .0.dp
            ),
            onViewAllClick = {},
            onContestClick = {}
        )
    }
}
