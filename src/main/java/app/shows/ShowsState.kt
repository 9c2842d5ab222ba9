package app.shows

import com.prilano.seekr.model.ActionType
import com.prilano.seekr.model.RadioShow
import section.SectionState

/**
 * Loaded state of a radio shows section. The add prompt shows while there are at most
 * [displayAddPromptThreshold] shows.
 */
data class ShowsState(
    val title: String,
    val actionType: ActionType,
    val items: List<RadioShow>,
    val displayAddPrompt: Boolean = false,
    val displayAddPromptThreshold: Int = 1,
) : SectionState.LoadedState
