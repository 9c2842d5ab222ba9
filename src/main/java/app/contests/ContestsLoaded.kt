package app.contests

import com.prilano.seekr.model.Contest
import section.SectionErrorHandler
import section.SectionState

/**
 * Loaded state of a contests section shown under a title and subtitle, as Discover shows it.
 */
data class ContestsLoaded(
    val title: String,
    val subtitle: String,
    val contests: List<Contest>,
) : SectionState.LoadedState

/** Turns a failure of a contests flow into the section's error state. */
fun contestsErrorHandler() = SectionErrorHandler()
