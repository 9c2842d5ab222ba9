/*
 * Builds one schedule sheet state of each kind for previews: loading, a failure, an empty list,
 * and a list with a single item.
 */
package schedule

import app.time.ContestSettings
import com.prilano.seekr.model.ScheduleItem
import section.SectionState

/** Schedule sheet states for previews. */
object DrateNiaState {
    object PreviewStates {
        fun loading(): SectionState = SectionState.LoadingState
        fun error(): SectionState = SectionState.ErrorState(Throwable("Preview"))
        fun empty(): SectionState = ContestItems(emptyList())
        /**
         * The single item runs from ContestSettings.DISTANT_PAST to DISTANT_FUTURE, and its last
         * field is null.
         */
        fun content(): SectionState = ContestItems(
            listOf(ScheduleItem(ContestSettings.DISTANT_PAST, ContestSettings.DISTANT_FUTURE, "show", "Morning Show", null))
        )
    }
}
