package contest.view

import com.prilano.seekr.model.Contest
import section.SectionState

/** A contest whose details have loaded, as the player's contest sheet shows them. */
data class ContestLoaded(val contest: Contest) : SectionState.LoadedState
