package schedule

import com.prilano.seekr.model.ScheduleItem
import section.SectionState

/** Loaded state of a station's schedule: its items in the order shown. */
data class ContestItems(val items: List<ScheduleItem>) : SectionState.LoadedState
