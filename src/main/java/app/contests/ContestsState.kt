/*
 * Holds the loaded contests section's title, action type and item list.
 */
package app.contests

import section.SectionState
import com.prilano.seekr.model.ActionType

internal data class ContestsState(
    val title: String,
    val actionType: ActionType,
    val contests: List<Any>
) : SectionState.LoadedState
