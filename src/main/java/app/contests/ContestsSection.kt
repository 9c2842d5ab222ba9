/*
 * Shows a section of contests that either shows a loading placeholder or a titled horizontal row
 * of contest cards, and opens a detail bottom sheet when a card is tapped. The public overload
 * taking the component keeps the sheet's open flag and the chosen contest in remembered state. It
 * passes the component's state down to the overload that picks loading or content. That overload
 * hands ContestsState to the internal layout. Card clicks travel back up through onContestClick,
 * which stores the contest, opens the sheet and reports the event.
 */
package app.contests

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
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
import app.drarifen.ContestsComponent
import app.home.sections.BottomSheet
import section.SectionState
import app.ui.text.SectionTitleWithAction
import com.prilano.seekr.model.Contest
import contest.view.ContestDetailBottomSheet
import contest.view.ContestItem
import theme2.SeekrTheme

@Composable
fun ContestsSection(
    component: ContestsComponent,
    contentPadding: PaddingValues,
    onViewAllClick: () -> Unit,
    onLiveContestClick: (Contest) -> Unit,
    onOpenContestInWebView: (Contest) -> Unit,
    onUrlContestClick: (Contest) -> Unit,
    onGeneralContest: () -> Unit,
    onContestEventClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The open flag and the chosen contest are held apart, so closing the sheet leaves the last
    // contest stored until another click replaces it.
    var isSheetOpen by remember { mutableStateOf(false) }
    var selectedContest by remember { mutableStateOf<Contest?>(null) }
    if (isSheetOpen) {
        // The sheet is shown whenever the flag is set, but its body draws only while
        // selectedContest is non-null.
        BottomSheet(
            onDismiss = { isSheetOpen = false },
            content = {
                selectedContest?.let { contest ->
                    ContestDetailBottomSheet(
                        contest = contest,
                        onLiveContestClick = onLiveContestClick,
                        onUrlContestClick = onUrlContestClick,
                        onOpenContestInWebView = { onOpenContestInWebView(contest) },
                        onDismiss = { isSheetOpen = false },
                        onGeneralContest = onGeneralContest
                    )
                }
            },
        )
    }
    // The contest is stored before the sheet is opened, so the sheet already has its contest when
    // it first composes; onContestEventClick runs after both updates.
    ContestsSection(
        state = component.state,
        contentPadding = contentPadding,
        onViewAllClick = onViewAllClick,
        onContestClick = {
            selectedContest = it
            isSheetOpen = true
            onContestEventClick()
        },
        modifier = modifier
    )
}

@Composable
fun ContestsSection(
    state: SectionState,
    contentPadding: PaddingValues,
    onViewAllClick: () -> Unit,
    onContestClick: (Contest) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The crossfade is keyed on a boolean, so it fades only between loading and not loading;
    // changes between two loaded states swap without a fade.
    Crossfade(
        targetState = state is SectionState.LoadingState,
        modifier = modifier,
        label = state.toString()
    ) { loading ->
        if (loading) {
            LoadingView(Modifier.fillMaxWidth())
        } else {
            // A state that is neither loading nor ContestsState renders nothing here; the smart
            // cast makes this call resolve to the internal ContestsState overload rather than back
            // to this one.
            if (state is ContestsState) {
                ContestsSection(
                    state = state,
                    contentPadding = contentPadding,
                    onViewAllClick = onViewAllClick,
                    onContestClick = onContestClick
                )
            }
        }
    }
}

@Composable
internal fun ContestsSection(
    state: ContestsState,
    contentPadding: PaddingValues,
    onViewAllClick: () -> Unit,
    onContestClick: (Contest) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // contentPadding is used as plain padding on the title but as list contentPadding on the
        // row, so cards line up with the title at rest and can still scroll into the padded edge.
        SectionTitleWithAction(
            text = state.title,
            type = state.actionType,
            action = onViewAllClick,
            modifier = Modifier.padding(contentPadding)
        )
        LazyRow(
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Cards are produced by index, each 200dp wide and 16dp apart; three contests take 3 ×
            // 200 + 2 × 16 = 632dp before padding.
            items(state.contests.size) {
                val contest = state.contests[it] as Contest
                ContestItem(
                    contest = contest,
                    isSmallTitle = true,
                    modifier = Modifier.width(200.dp),
                    onContestClick = onContestClick
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ContestsSectionPreview(
    @PreviewParameter(ScreenPreviewProvider::class) state: ContestsState,
) {
    // The preview renders once per state from ScreenPreviewProvider, with zero padding and
    // callbacks that do nothing.
    SeekrTheme {
        ContestsSection(
            state = state,
            contentPadding = PaddingValues(),
            onViewAllClick = {},
            onContestClick = {}
        )
    }
}
