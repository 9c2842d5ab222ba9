/*
 * Carries a section title and its highlight items as a loaded section state.
 */
package app.highlights

import section.SectionState

data class HighlightsState(
    val title: String,
    val highlights: List<Any>
) : SectionState.LoadedState
