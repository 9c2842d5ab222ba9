/*
 * Loaded state for a featured contest section, carrying its title, action type and contest.
 */
package contest

import com.prilano.seekr.model.ActionType
import com.prilano.seekr.model.Contest
import section.SectionState

internal data class FeaturedContestState(
    val title: String,
    val actionType: ActionType,
    val contest: Contest,
) : SectionState.LoadedState
