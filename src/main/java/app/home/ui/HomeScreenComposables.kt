/*
 * Holds one composable lambda property that takes a TabContent.SingleTab.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import filter.TabContent

object HomeScreenComposables {
    val homeScreenLambda: @Composable (TabContent.SingleTab) -> Unit = { }
}
