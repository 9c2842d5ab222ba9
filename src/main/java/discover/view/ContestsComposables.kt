/*
 * Holds a ready-made composable that shows the contests screen with fixed title and subtitle text,
 * getContests() data and click and action handlers that do nothing.
 */
package discover.view

import androidx.compose.runtime.Composable

object ContestsComposables {
    val contestsLambda: @Composable () -> Unit =
            @Composable
            {
                DiscoverContestsScreen(
                    title = "title",
                    subtitle = "subtitle",
                    contests = getContests(),
                    onContestClick = {},
                    onAction = {}
                )
            }
}
