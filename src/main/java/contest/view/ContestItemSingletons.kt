package contest.view

import androidx.compose.runtime.Composable
import com.prilano.seekr.model.Contest
import com.prilano.seekr.module.discover.view.contests

internal object ContestItemSingletons {
    /**
     * Fixed preview content: it renders the first entry of contests in test mode, and first()
     * throws if that list is empty.
     */
    val contentLambda: @Composable (() -> Unit) =  {
        contests.first().let { dummyContest ->

            ContestItem(
                contest = dummyContest,
                onClick = ::ignoreContest,
                isWebScreen = false,
                isTest = true,
            )
        }
    }

    /**
     * Clicks are swallowed so the sample item does nothing.
     */
    private fun ignoreContest(contest: Contest){}
}
