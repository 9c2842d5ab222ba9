package app.podcast.ui

import com.prilano.seekr.model.ActionType
import com.prilano.seekr.model.Podcast
import section.SectionState

/**
 * Loaded state of a podcasts section. [addLink] is the genre the view-all action opens, if any.
 */
data class PodcastsState(
    val podcasts: List<Podcast>,
    val addLink: String? = null,
    val displayAddPrompt: Boolean = false,
    val displayAddPromptThreshold: Int = 1,
    val viewAll: ActionType = ActionType.NONE,
) : SectionState.LoadedState
