/*
 * Shows a section of contests, fading between a loading view and the loaded list, and opens a
 * bottom sheet for whichever contest the user taps. The state-driven HomeContestsScreen remembers
 * two values, sheet visibility and the selected contest, and passes both to ContestSheet along
 * with the four contest callbacks. A tap stores the contest first and then raises the visibility
 * flag. Loaded data goes through the plain-data overload to DefaultContestsScreen, which draws a
 * header and one item per contest, or an empty box whose click sends the back action. A fixed list
 * of four contests feeds the preview.
 */
@file:JvmName("HomeContestsKt")
package contest.view

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.action.BackAction
import app.ui.action.NavigateBackUiAction.INSTANCE as BackAction
import app.common.ui.EmptySection
import app.common.ui.LoadingView
import app.contests.ContestsLoaded
import app.home.sections.BottomSheet
import app.info.emptyImages
import app.radio.view.stations
import com.prilano.advertising.config.DeviceType
import com.prilano.seekr.model.Contest
import com.prilano.seekr.model.ContestType
import discover.view.DiscoverSectionHeader
import app.time.ContestSettings
import section.SectionState
import theme2.LocalDeviceType
import theme2.SeekrTheme

/**
 * Sample data for the preview, with ids 1234 to 1237. Only the second is RADIO_SHOW and carries
 * the first two entries of stations; the rest are URL with no stations. Ids 1235 and 1237 share a
 * title and differ in id and color.
 */
val contests = listOf(
    Contest(
        id = 1234,
        title = "WIN 1 of 20 trips to Jamaica with the Morning Crew Show this year",
        name = "Morning Crew’s Family Vacation",
        subtitle = "This is for you, the Morning Crew audience. The Family. Tell us WHO or WHAT you need a vacation from and you could join The Morning Crew Show on an all-inclusive trip for 2 to Jamaica flying Example Air to the Example Beach Hotel. Travel dates Feb 10 – 16.",
        image = emptyImages,
        imageDescription = "",
        color = "#ff0000",
        titleColor = ContestSettings.defaults.titleColor,
        buttonColor = ContestSettings.defaults.buttonColor,
        contestType = ContestType.URL,
        stations = listOf(),
        rules = "custom rule url",
        buttonText = "Enter Now",
    ),
    Contest(
        id = 1235,
        title = "WIN 25,000 on Example FM’s Secret Voices",
        name = "",
        subtitle = "",
        image = emptyImages,
        imageDescription = "",
        color = "#19e8ff",
        titleColor = ContestSettings.defaults.titleColor,
        buttonColor = ContestSettings.defaults.buttonColor,
        contestType = ContestType.RADIO_SHOW,
        stations = stations.take(2),
        rules = "custom rule url",
        buttonText = "Enter Now",
    ),
    Contest(
        id = 1236,
        title = "The Biggest 50/50 in Major League Baseball",
        name = "",
        subtitle = "",
        image = emptyImages,
        imageDescription = "",
        color = "#FFFF00",
        titleColor = ContestSettings.defaults.titleColor,
        buttonColor = ContestSettings.defaults.buttonColor,
        contestType = ContestType.URL,
        stations = listOf(),
        rules = "custom rule url",
        buttonText = "Enter Now"
    ),
    Contest(
        id = 1237,
        title = "WIN 25,000 on Example FM’s Secret Voices",
        name = "",
        subtitle = "",
        image = emptyImages,
        imageDescription = "",
        color = "#00FF00",
        titleColor = ContestSettings.defaults.titleColor,
        buttonColor = ContestSettings.defaults.buttonColor,
        contestType = ContestType.URL,
        stations = listOf(),
        rules = "custom rule url",
        buttonText = "Enter Now"
    )
)

/**
 * Reading the flag inside the composable subscribes that scope, so any write to it recomposes and
 * shows or hides the sheet.
 */
private fun isSheetVisible(state: MutableState<Boolean>): Boolean = state.value

private fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun writeSelectedContest(state: MutableState<Contest?>, contest: Contest?) {
    state.value = contest
}

/**
 * Dismissing clears only the flag; selectedContest keeps its last value until the next selection
 * overwrites it.
 */
private fun hideSheet(state: MutableState<Boolean>) {
    writeBooleanState(state, false)
}

/**
 * The contest is written before the flag, so when the sheet next composes, ContestSheet already
 * sees the tapped contest and never shows a stale one.
 */
private fun selectContest(
    selectedContest: MutableState<Contest?>,
    sheetVisible: MutableState<Boolean>,
    contest: Contest
) {
    writeSelectedContest(selectedContest, contest)
    writeBooleanState(sheetVisible, true)
}

/**
 * Hands the object imported as BackAction from NavigateBackUiAction to the caller; this is the
 * only call that invokes onAction in this file.
 */
private fun emitEmptyAction(onAction: (BackAction) -> Unit) {
    onAction.invoke(BackAction)
}

/**
 * The Crossfade target is a Boolean, true only for LoadingState. A LoadingState shows LoadingView,
 * a ContestsLoaded shows the list, and any other state draws nothing under the sheet.
 */
@Composable
fun HomeContestsScreen(
    state: SectionState,
    onLiveContestClick: (Contest) -> Unit,
    onUrlContestClick: (Contest) -> Unit,
    onOpenContestInWebView: (Contest) -> Unit,
    onGeneralContest: () -> Unit,
    onAction: (BackAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Fades between the loading indicator and the loaded content
    Crossfade(
        targetState = state is SectionState.LoadingState,
        label = "ContestsScreen",
        modifier = modifier
    ) {
        // These are remembered inside the Crossfade content, so each target value has its own
        // pair. Switching from loading to loaded starts with the sheet hidden and no contest
        // selected.
        val sheetVisible = remember { mutableStateOf<Boolean>(false) }
        val selectedContest = remember { mutableStateOf<Contest?>(null) }

        // The sheet is composed before and independent of the loading branch, so it appears
        // whenever the flag is true.
        if (isSheetVisible(sheetVisible)) {
            BottomSheet(
                onDismiss = {
                    hideSheet(sheetVisible)
                },
                content = {
                    ContestSheet(
                        selectedContest = selectedContest,
                        onLiveContestClick = onLiveContestClick,
                        onUrlContestClick = onUrlContestClick,
                        onOpenContestInWebView = onOpenContestInWebView,
                        onGeneralContest = onGeneralContest,
                        sheetVisible = sheetVisible
                    )
                }
            )
        }

        // it is the Crossfade target value for this content, not the live state, so the outgoing
        // content keeps its own branch during the fade.
        if (it) {
            LoadingView(Modifier.fillMaxSize())
        } else {
            when (state) {
                is ContestsLoaded -> {
                    // Item taps only select a contest and show the sheet. The four outer contest
                    // callbacks are reached solely through ContestSheet.
                    HomeContestsScreen(
                        title = state.title,
                        subtitle = state.subtitle,
                        list = state.contests,
                        onContestClick = { contest ->
                            selectContest(
                                selectedContest = selectedContest,
                                sheetVisible = sheetVisible,
                                contest = contest
                            )
                        },
                        onAction = onAction,
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Forwards unchanged to DefaultContestsScreen, so callers that already hold title, subtitle and
 * list can skip the SectionState handling.
 */
@Composable
fun HomeContestsScreen(
    title: String,
    subtitle: String,
    list: List<Contest>,
    onContestClick: (Contest) -> Unit,
    onAction: (BackAction) -> Unit,
    modifier: Modifier = Modifier
) {
    DefaultContestsScreen(
        title = title,
        subtitle = subtitle,
        list = list,
        onContestClick = onContestClick,
        onAction = onAction,
        modifier = modifier
    )
}

@Composable
private fun DefaultContestsScreen(
    title: String,
    subtitle: String,
    list: List<Contest>,
    onContestClick: (Contest) -> Unit,
    onAction: (BackAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The device type from the composition local is the only input that changes the layout width.
    val deviceType = LocalDeviceType.current

    return Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // On PHONE the column fills the screen; on any other type it is 600 dp wide and centred by
        // the Box. The 20 dp padding applies inside that width, leaving 560 dp for content on
        // wider devices.
        Column(
            // Full size on phones, fixed width on larger devices
            modifier = (if (deviceType == DeviceType.PHONE) Modifier.fillMaxSize() else Modifier.width(
                600.dp
            ))
                .padding(PaddingValues(20.dp)),
            verticalArrangement = Arrangement.spacedBy(30.dp),
            horizontalAlignment = Alignment.Start
        ) {
            DiscoverSectionHeader(title = title, subtitle = subtitle)
            // The header shows in both branches; an empty list swaps the items for
            // EmptySectionBox.
            if (list.isNotEmpty()) {
                // map serves only to emit one ContestItem per contest in list order, each with
                // isSmallTitle false.
                list.map {
                    ContestItem(
                        contest = it,
                        onContestClick = onContestClick,
                        isSmallTitle = false
                    )
                }
            } else {
                EmptySectionBox(onAction)
            }
        }
    }

}

@Composable
private fun EmptySectionBox(onAction: (BackAction) -> Unit) {
    // Takes 70% of the available height and centres EmptySection within it.
    Box(modifier = Modifier.fillMaxHeight(0.7f), contentAlignment = Alignment.Center) {
        EmptySection(onClick = { emitEmptyAction(onAction) })
    }
}

/**
 * Renders the plain-data overload with the sample contests under SeekrTheme, with no-op callbacks,
 * so no sheet or loading state appears.
 */
@Preview(showBackground = true)
@Composable
private fun HomeContestsScreenPreview() {
    SeekrTheme {
        HomeContestsScreen(
            title = "Contests",
            subtitle = "",
            list = contests,
            onContestClick = {},
            onAction = {}
        )
    }
}
