/*
 * Connects shared mutable state to the bottom sheet. It reads the contest from one holder and
 * writes only the visibility holder, so selectedContest keeps its value after a dismiss.
 */
package contest.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.prilano.seekr.model.Contest

/** The selected contest's detail sheet; closing it hides the sheet. */
@Composable
fun ContestSheet(
    selectedContest: MutableState<Contest?>,
    onLiveContestClick: (Contest) -> Unit,
    onUrlContestClick: (Contest) -> Unit,
    onOpenContestInWebView: (Contest) -> Unit,
    onGeneralContest: () -> Unit,
    sheetVisible: MutableState<Boolean>,
) {
    // With no contest selected, nothing is composed, whatever sheetVisible holds.
    val contest = selectedContest.value ?: return
    ContestDetailBottomSheet(
        contest = contest,
        onLiveContestClick = onLiveContestClick,
        onUrlContestClick = onUrlContestClick,
        onOpenContestInWebView = { onOpenContestInWebView(contest) },
        onDismiss = { sheetVisible.value = false },
        onGeneralContest = onGeneralContest,
    )
}
