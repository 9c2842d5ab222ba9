/*
 * Holds a fixed composable that shows HomeContestsScreen with placeholder title and subtitle, the
 * shared contests list, and handlers that ignore contest clicks and UI actions.
 */
package contest.view

import androidx.compose.runtime.Composable
import app.ui.action.UiAction
import com.prilano.seekr.model.Contest

internal object HomeContestsSingletons {
    val contentLambda: @Composable (() -> Unit) =  {
        HomeContestsScreen(
            title = "title",
            subtitle = "subtitle",
            list = contests,
            onContestClick = ::ignoreContest,
            onAction = ::ignoreEvent,
        )
    }

    private fun ignoreContest(contest: Contest){}
    private fun ignoreEvent(action: UiAction){}
}
