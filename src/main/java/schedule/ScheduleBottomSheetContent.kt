/*
 * Renders the body of a schedule bottom sheet from a SectionState. The public composable takes its
 * state from ScheduleViewModel, starts a load for the given id, and passes the current state to a
 * private overload that draws the UI. That overload draws a centered title, a divider, and a
 * crossfaded body that shows a loading view, an error section or the schedule list. The previews
 * drive the private overload directly with states from DrateNiaState.PreviewStates, so no view
 * model is needed.
 */
package schedule

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.prilano.seekr.model.ScheduleItem
import com.prilano.seekr.module.components.shows.schedule.ScheduleViewModel

import resources.Strings

import section.SectionState
import section.SectionState.ErrorState
import section.SectionState.LoadingState

import theme2.SeekrTheme

import app.common.ui.ErrorSection
import app.common.ui.LoadingView

@Composable
fun ScheduleBottomSheetContent(
    scheduleId: Int,
    modifier: Modifier = Modifier,
    model: ScheduleViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, and reading state.value during
    // composition makes this recompose on each new state.
    val state = model.state.collectAsStateWithLifecycle()
    // Keyed on Unit, this effect runs once each time the composable enters composition, so a new
    // scheduleId passed while it stays composed does not trigger another load.
    LaunchedEffect(Unit) { model.loadSchedule(scheduleId) }
    ScheduleBottomSheetContent(sectionState = state.value, modifier = modifier)
}

@Composable
private fun ScheduleBottomSheetContent(
    sectionState: SectionState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Column aligns children to Start, so fillMaxWidth is what gives TextAlign.Center the
        // full width to center within.
        Text(
            text = stringResource(Strings.scheduleTitle),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth()
        )

        HorizontalDivider(
            color = MaterialTheme.colorScheme.outlineVariant
        )

        // The target is a Boolean, so the fade only plays when loading starts or ends; going from
        // error to content keeps the target at false and swaps instantly.
        Crossfade(
            modifier = Modifier.fillMaxSize(),
            targetState = sectionState is LoadingState,
            label = "$sectionState"
        ) { isLoading ->
            when {
                // The loading view, the error section and the empty-list message all use a 150dp
                // top inset, so these states sit at the same height.
                isLoading ->
                    LoadingView(Modifier.padding(top = 150.dp).fillMaxWidth())

                else -> when (sectionState) {
                    is ErrorState ->
                        ErrorSection(
                            Modifier.fillMaxWidth().padding(top = 150.dp),
                            showIcon = false,
                            showButton = false
                        ) {}

                    is ContestItems ->
                        ScheduleList(sectionState.items)

                    else -> Unit
                }
            }
        }
    }
}

/**
 * Each preview passes one prepared state from DrateNiaState.PreviewStates.
 */
@Preview(showBackground = true)
@Composable
private fun ScheduleBottomSheetContentEmptyPreview() {
    SeekrTheme {
        ScheduleBottomSheetContent(DrateNiaState.PreviewStates.empty())
    }
}

@Preview(showBackground = true)
@Composable
private fun ScheduleBottomSheetContentErrorPreview() {
    SeekrTheme {
        ScheduleBottomSheetContent(DrateNiaState.PreviewStates.error())
    }
}

@Preview(showBackground = true)
@Composable
private fun ScheduleBottomSheetContentLoadingPreview() {
    SeekrTheme {
        ScheduleBottomSheetContent(DrateNiaState.PreviewStates.loading())
    }
}

@Preview(showBackground = true)
@Composable
private fun ScheduleBottomSheetContentPreview() {
    SeekrTheme {
        ScheduleBottomSheetContent(DrateNiaState.PreviewStates.content())
    }
}

/**
 * An empty list shows a centered message instead of an empty LazyColumn, so the user sees text
 * rather than blank space.
 */
@Composable
private fun ScheduleList(
    items: List<ScheduleItem>,
    modifier: Modifier = Modifier
) {
    when {
        items.isEmpty() -> Text(
            text = stringResource(Strings.scheduleEmpty),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium,
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 50.dp)
                .padding(top = 150.dp)
        )

        else -> LazyColumn(
            modifier = modifier.padding(horizontal = 20.dp),
            contentPadding = PaddingValues(vertical = 10.dp)
        ) {
            // A divider follows every item, including the last one.
            items(items) { item ->
                ScheduleItemView(item)
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.outlineVariant
                )
            }
        }
    }
}
