package filter

import app.drarifen.DrariFenState
import section.SectionState

/** The loaded content of a tab: its blocks as a list, or one block filling the page. */
sealed interface TabContent : SectionState.LoadedState {
    /**
     * A tab's own loading state: a loaded state by type, yet isLoading counts it as loading.
     */
    data object LoadingState : TabContent

    data class TabsList(val items: List<DrariFenState>) : TabContent

    data class SingleTab(val item: DrariFenState) : TabContent
}

/** Reads and builds tab sections. */
object SectionMapper {
    /** A tab's blocks as its content; anything that is not a block is left out. */
    fun map(items: List<Any?>): SectionState = TabContent.TabsList(items.filterIsInstance<DrariFenState>())

    fun isLoading(section: SectionState) =
        section is SectionState.LoadingState || section is TabContent.LoadingState

    fun isError(section: SectionState) = section is SectionState.ErrorState
}

/**
 * A list of any type becomes a list of blocks; an empty list gives an empty TabsList, not a
 * loading state.
 */
fun <T> toSectionState(items: List<T>): SectionState = SectionMapper.map(items)
