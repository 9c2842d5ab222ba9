/*
 * Renders the contests of a discovery section, fading between a loading view and the contest list
 * as the section state changes. The state-based overload shows LoadingView while the state is
 * SectionState.LoadingState. Once the state is ContestsLoaded, it passes that state's title,
 * subtitle and contests to the list overload. The list overload shows a header, then either one
 * ContestItem per contest or an empty placeholder whose action navigates back. A fixed sample
 * list, returned by getContests, feeds the preview.
 */
@file:JvmName("DiscoverContestsKt")
package discover.view

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.action.NavigateBackUiAction.INSTANCE as BackAction
import app.ui.action.ActionCallback
import section.SectionState
import app.common.ui.EmptySection
import app.common.ui.LoadingView
import app.contests.ContestsLoaded
import app.info.getEmptyImages
import app.radio.view.getStations
import app.time.ContestSettings
import app.time.beyond
import app.time.create
import com.prilano.advertising.config.DeviceType
import com.prilano.seekr.model.Contest
import com.prilano.seekr.model.ContestType
import contest.view.ContestItem
import theme2.LocalDeviceType
import theme2.SeekrTheme

/**
 * Sample data: each entry has its own id and colour string, and only the second is RADIO_SHOW,
 * carrying the first two entries from getStations.
 */
private val contests: List<Contest> = listOf(
    Contest(1234, "WIN 1 of 20 trips to Jamaica with the Jo & Sam Show this year", "Jo & Sam’s Family Vacation", "This is for you, the Jo & Sam audience. The Family. Tell us WHO or WHAT you need a vacation from and you could join The Jo & Sam Show on an all-inclusive trip for 2 to Jamaica flying Northwind Airways to the Coral Bay Hotel. Travel dates Feb 10 – 16.", getEmptyImages(), "", "#ff0000", ContestSettings.create(), ContestSettings.beyond(), ContestType.URL, emptyList(), "custom rule url", "Enter Now"),
    Contest(1235, "WIN 25,000 on CKZZ’s Secret Voices", "", "", getEmptyImages(), "", "#19e8ff", ContestSettings.create(), ContestSettings.beyond(), ContestType.RADIO_SHOW, getStations().take(2), "custom rule url", "Enter Now"),
    Contest(1236, "The Biggest 50/50 in Major League Baseball", "", "", getEmptyImages(), "", "#FFFF00", ContestSettings.create(), ContestSettings.beyond(), ContestType.URL, emptyList(), "custom rule url", "Enter Now"),
    Contest(1237, "WIN 25,000 on CKZZ’s Secret Voices", "", "", getEmptyImages(), "", "#00FF00", ContestSettings.create(), ContestSettings.beyond(), ContestType.URL, emptyList(), "custom rule url", "Enter Now")
)

/**
 * Returns the same read-only list on every call.
 */
fun getContests(): List<Contest> = contests

@Composable
fun DiscoverContestsScreen(state: SectionState, onContestClick: ActionCallback, onAction: ActionCallback, modifier: Modifier = Modifier) {
    // The crossfade target is a Boolean, so moving from one loaded state to another does not
    // animate. A state that is neither loading nor ContestsLoaded leaves the crossfade empty.
    Crossfade(targetState = state is SectionState.LoadingState, modifier = modifier, label = "ContestsScreen") { isLoading ->
        if (isLoading) LoadingView(modifier = Modifier.fillMaxSize())
        else if (state is ContestsLoaded) DiscoverContestsScreen(state.title, state.subtitle, state.contests, onContestClick, onAction)
    }
}

@Composable
fun DiscoverContestsScreen(title: String, subtitle: String, contests: List<Contest>, onContestClick: ActionCallback, onAction: ActionCallback, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Phones get a full-width list, and every other device type gets a 600dp column, which the
        // Box centres.
        val isPhone = LocalDeviceType.current == DeviceType.PHONE
        val listModifier = if (isPhone) Modifier.fillMaxWidth() else Modifier.width(600.dp)

        // The 30dp spacing also separates the header from the first card or from the empty
        // placeholder.
        LazyColumn(
            modifier = listModifier,
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(30.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Section
            item { DiscoverSectionHeader(title, subtitle) }

            // Cards
            if (contests.isNotEmpty()) items(contests.size) { index -> ContestItem(contests[index], onContestClick, Modifier, false) }
            else item {
                // Takes 70% of the list viewport's height, so the placeholder is centred in that
                // area rather than shrinking to its own content.
                Box(modifier = Modifier.fillParentMaxHeight(.7f), contentAlignment = Alignment.Center) {
                    // The placeholder's callback sends the shared back-navigation action through
                    // onAction.
                    EmptySection { onAction.invoke(BackAction) }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun DiscoverContestsScreenPreview() {
    SeekrTheme {
        // Calls the list overload directly with blank texts, the sample contests and no-op
        // callbacks.
        DiscoverContestsScreen("", "", getContests(), {}, {})
    }
}
