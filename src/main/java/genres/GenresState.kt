/*
 * Loaded section state carrying a genre list and an action type, which is NONE by default.
 */
package genres

import section.SectionState
import com.prilano.seekr.model.ActionType
import com.prilano.seekr.model.Genre

data class GenresState(
    val genres: List<Genre>,
    val actionType: ActionType = ActionType.NONE,
) : SectionState.LoadedState
