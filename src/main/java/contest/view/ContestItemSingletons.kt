package contest.view

import androidx.compose.runtime.Composable
import com.prilano.seekr.model.Contest

internal object ContestItemSingletons {
    /**
     * Fixed preview content: it renders the first entry of contests, and first()
     * throws if that list is empty.
     */
    val contentLambda: @Composable (() -> Unit) =  {
        contests.first().let { dummyContest ->

            ContestItem(
                contest = dummyContest,
                onContestClick = ::ignoreContest,
            )
        }
    }

    /**
     * Clicks are swallowed so the sample item does nothing.
     */
    private fun ignoreContest(contest: Contest){}
}
